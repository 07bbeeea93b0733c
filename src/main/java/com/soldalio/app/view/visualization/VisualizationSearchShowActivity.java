/*
 * Shows project search results passed in by the launching screen and offers the same per-project
 * actions as the main list: open, preview, delete, rename and share. initView reads the search
 * term and four parallel arrays from the Intent and fills the list without a request. Later, each
 * delete response triggers requestSearchProject with the stored term, and
 * responseSearchProjectResult rebuilds the list. A row's action button opens a bottom action
 * sheet, whose share choice opens a share sheet that reads the url and projectName fields written
 * by the action sheet. Both sheets dim the activity window while shown.
 */
package com.soldalio.app.view.visualization;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.interfaces.visualization.VisualizationSearchShowView;
import com.soldalio.app.presenter.visualization.VisualizationSearchShowPresenter;
import com.soldalio.app.utils.Apadter.VisualizationLinearRecyclerViewApadter;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.myui.VisualizationShareDialog;
import com.soldalio.app.utils.myui.WorkspaceDialog;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.wxapi.WxShareUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes its click and text-change callbacks from the base type, which is why
 * back.setOnClickListener(this) routes taps to onClick below.
 */
public class VisualizationSearchShowActivity extends BaseAcitivity<VisualizationSearchShowPresenter, VisualizationSearchShowView.View> {
    private RecyclerView recyclerView;
    private VisualizationLinearRecyclerViewApadter visualizationLinearRecyclerViewApadter;
    private Intent intent;
    private ImageButton back;
    private WorkspaceDialog workspaceDialog;
    /**
     * search holds the term from the launching Intent for re-running the query after a delete; url
     * and projectName are written by the action sheet and read by the share sheet.
     */
    private String url, projectName, search;
    private VisualizationShareDialog shareDialog;

    @Override
    public VisualizationSearchShowView.View getContract() {
        // A new anonymous contract is built per call; the request methods forward to the
        // presenter, and the response methods refresh this screen.
        return new VisualizationSearchShowView.View() {
            @Override
            public void requestSearchProject(String token, String search) {
                presenter.getContract().requestSearchProject(token, search);
            }

            @Override
            public void requestDeleteProject(String token, Map map) {
                presenter.getContract().requestDeleteProject(token, map);
            }

            @Override
            public void responseSearchProjectResult(String result, String[] name, String[] num, String[] screenShot, String[] id) {
                setRecyclerViewData(name, num, screenShot, id);
            }

            // The action sheet is dismissed and the query re-run with the original search term, so
            // the deleted project drops out of the results.
            @Override
            public void responseDeleteProjectResult(String response) {
                workspaceDialog.dismiss();
                ToastUtils.showToast(VisualizationSearchShowActivity.this, MyMessage.setMsg(response));
                getContract().requestSearchProject(Url.token, search);
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_visualization_searchshow;
    }

    @Override
    public void initEditText() {

    }

    /**
     * Ends the screen; the back button reaches this through onClick.
     */
    @Override
    public void initDestroy() {
        finish();
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Expects the launching Intent to carry "search" and the string arrays "name", "num",
     * "screenShot" and "id", all parallel by index.
     */
    @Override
    public void initView() {
        recyclerView = findViewById(R.id.visualization_searchshow_recyclerview);
        back = findViewById(R.id.visualization_searchshow_back);
        // This local variable is separate from the intent field used for launches.
        Intent intent = getIntent();
        search = intent.getStringExtra("search");
        setRecyclerViewData(intent.getStringArrayExtra("name"), intent.getStringArrayExtra("num"), intent.getStringArrayExtra("screenShot"), intent.getStringArrayExtra("id"));

    }

    /**
     * Creates a new adapter on each call, whose listeners capture these arrays so a position
     * indexes the rows now shown. Row count is name.length, so the other arrays must be at least
     * that long.
     */
    private void setRecyclerViewData(String[] name, String[] num, String[] screenShot, String[] id) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        visualizationLinearRecyclerViewApadter = new VisualizationLinearRecyclerViewApadter(this, new VisualizationLinearRecyclerViewApadter.OnClickLister() {
            // The row's action button opens the bottom action sheet for that project.
            @Override
            public void onClick(int pos) {
                setWorkspaceDialog(name[pos], id[pos], screenShot[pos]);
            }
        }, new VisualizationLinearRecyclerViewApadter.OnItemClickLister() {
            // Tapping the row opens the web view with preview set to an empty string, matching
            // action 1 in the sheet.
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(VisualizationSearchShowActivity.this, VisualizationWebviewActivity.class);
                intent.putExtra("name", name[pos]);
                intent.putExtra("id", id[pos]);
                intent.putExtra("token", Url.token);
                intent.putExtra("preview", "");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(visualizationLinearRecyclerViewApadter);

        visualizationLinearRecyclerViewApadter.setData(name.length, name, num, screenShot);
    }

    private void setWorkspaceDialog(String name, String id, String screenShot) {
        // Single-element array shared between the item listener, which writes 4 when sharing, and
        // the dismiss listener, which reads it.
        final int[] pos = new int[1];
        workspaceDialog = new WorkspaceDialog(this, name, new WorkspaceDialog.OnItemClick() {
            @Override
            public void onitemclick(int index) {
                projectName = name;
                // Preview link for the share sheet, built from the id and the URI-encoded name;
                // for example, a space in the name becomes %20.
                url = "http://m.visual-project.example/project?projectId=" + id + "&name=" + Uri.encode(projectName) + "&preview=true";
                // With no name, only a toast is shown and the sheet stays open.
                if (name == null) {
                    ToastUtils.showToast(VisualizationSearchShowActivity.this, "网络未连接");
                } else {
                    // Index order: 0 opens the web view with preview "true", 1 opens it with
                    // preview empty, 2 deletes, 3 opens RenameActivity with the screenshot, and 4
                    // opens the share sheet.
                    switch (index) {
                        case 0:
                            intent = new Intent(VisualizationSearchShowActivity.this, VisualizationWebviewActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            intent.putExtra("token", Url.token);
                            intent.putExtra("preview", "true");
                            startActivity(intent);
                            workspaceDialog.dismiss();
                            break;
                        case 1:
                            intent = new Intent(VisualizationSearchShowActivity.this, VisualizationWebviewActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            intent.putExtra("token", Url.token);
                            intent.putExtra("preview", "");
                            startActivity(intent);
                            workspaceDialog.dismiss();
                            break;
                        // The delete request sends the id and type "father";
                        // responseDeleteProjectResult then re-runs the search.
                        case 2:
                            Map<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("type", "father");
                            getContract().requestDeleteProject(Url.token, map);
                            break;
                        case 3:
                            intent = new Intent(VisualizationSearchShowActivity.this, RenameActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            intent.putExtra("image", screenShot);
                            startActivity(intent);
                            workspaceDialog.dismiss();
                            break;
                        case 4:
                            // The share sheet is shown and pos set to 4 before the dismiss after
                            // the switch, so the dismiss listener leaves the window dimmed for the
                            // share sheet.
                            setShareDialog();
                            pos[0] = 4;
                            break;
                    }
                    workspaceDialog.dismiss();
                }
            }
        });
        // Layout is applied after show(): full width, content height, pinned to the bottom with
        // the MyDialog animation.
        workspaceDialog.show();
        Window dialogWindow = workspaceDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.MyDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setScreenBgDarken();
        workspaceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // the share dialog restores the background itself
                if (pos[0] != 4)
                    setScreenBgLight();
            }
        });
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public VisualizationSearchShowPresenter getPresenterInstance() {
        return new VisualizationSearchShowPresenter();
    }

    /**
     * Only the back button is handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.visualization_searchshow_back:
                initDestroy();
                break;
        }
    }

    /**
     * Share sheet for the project in projectName and url. Indexes 0 to 2 pass the index as the int
     * argument to WxShareUtils.shareWeb, and 3 copies url to the clipboard and shows a toast.
     */
    private void setShareDialog() {
        shareDialog = new VisualizationShareDialog(VisualizationSearchShowActivity.this, new VisualizationShareDialog.OnItemClick() {
            @Override
            public void onitemclick(int index) {
                switch (index) {
                    case 0:
                        WxShareUtils.shareWeb(VisualizationSearchShowActivity.this, url, projectName, null, 0, null);
                        break;
                    case 1:
                        WxShareUtils.shareWeb(VisualizationSearchShowActivity.this, url, projectName, null, 1, null);
                        break;
                    case 2:
                        WxShareUtils.shareWeb(VisualizationSearchShowActivity.this, url, projectName, null, 2, null);
                        break;
                    case 3:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, url);
                        cm.setPrimaryClip(clipData);
                        ToastUtils.showToast(VisualizationSearchShowActivity.this, "复制成功");
                        break;
                }

            }
        });
        shareDialog.show();
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.MyDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setScreenBgDarken();
        // Restores the brightness that the action sheet left dimmed when it opened this sheet.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setScreenBgLight();
            }
        });
    }

    /**
     * Halves the activity window's alpha and dim amount while a sheet is up; setScreenBgLight sets
     * both back to 1.
     */
    private void setScreenBgDarken() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = 0.5f;
        lp.dimAmount = 0.5f; //0.0-1.0

        getWindow().setAttributes(lp);

    }

    private void setScreenBgLight() {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = 1f;

        lp.dimAmount = 1f; //0.0-1.0

        getWindow().setAttributes(lp);

    }

    /**
     * The text-watcher callbacks required by the base type are left empty here.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }
}
