/*
 * Shows the user's projects in a vertical list and lets the user open, preview, delete, rename or
 * share each one. Data flows through the presenter: onResume and each delete response call
 * requestProject, the presenter answers with responseProjectResult, and setLRecyclerViewData
 * rebuilds the adapter from four parallel arrays indexed by row position. A row's action button
 * opens a bottom action sheet whose choices launch activities, send a delete request, or open a
 * share sheet. The fields projectName, projectId and url carry the chosen project from the action
 * sheet to the share sheet, and both sheets dim the host window while shown.
 */
package com.soldalio.app.view.visualization;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseFragment;
import com.soldalio.app.interfaces.visualization.VisualizationFragmentView;
import com.soldalio.app.presenter.visualization.VisualizationFragmentPresenter;
import com.soldalio.app.utils.Apadter.VisualizationLinearRecyclerViewApadter;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.myui.VisualizationShareDialog;
import com.soldalio.app.utils.myui.WorkspaceDialog;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.wxapi.WxShareUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so the add and search buttons set up in initActivityCreated are
 * handled by onClick below.
 */
public class VisualizationFragment extends BaseFragment<VisualizationFragmentPresenter, VisualizationFragmentView.View> implements View.OnClickListener {
    private RecyclerView recyclerView;
    private VisualizationLinearRecyclerViewApadter visualizationLinearRecyclerViewApadter;
    private ImageButton addproject, searchproject;
    /**
     * Reused for each launch from onClick and the action sheet; only the most recent Intent is
     * kept.
     */
    private Intent intent;
    /**
     * Written when an action sheet item is chosen and read later by the share sheet, so sharing
     * refers to the project last chosen in the action sheet.
     */
    private String projectName, projectId, url;
    private VisualizationShareDialog shareDialog;
    private TextView textView;
    private WorkspaceDialog workspaceDialog;

    @Override
    public VisualizationFragmentView.View getContract() {
        // A new anonymous contract is built on every call; the request methods forward to the
        // presenter and the response methods update this fragment.
        return new VisualizationFragmentView.View() {
            @Override
            public void requestProject(String token) {
                presenter.getContract().requestProject(token);
            }

            @Override
            public void requestDeleteProject(String token, Map map) {
                presenter.getContract().requestDeleteProject(token,map);
            }

            // The four arrays are parallel: entry i of each describes the same project, so
            // name[2], num[2], screenShot[2] and id[2] together form the third row.
            @Override
            public void responseProjectResult(String result, String[] name, String[] num, String[] screenShot, String[] id) {
                setLRecyclerViewData(name, num, screenShot, id);
            }

            // After a delete the server message is shown and the whole list is fetched again, so
            // the removed project drops out of the list.
            @Override
            public void responseDeleteProjectResult(String response) {
                ToastUtils.showToast(getContext(),MyMessage.setMsg(response));
                getContract().requestProject(Url.token);
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_visualization;
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.fragment_keshihua_recyclerview);
        addproject = v.findViewById(R.id.fragment_visualization_addproject);
        searchproject = v.findViewById(R.id.fragment_visualization_searchproject);
        textView = v.findViewById(R.id.fragment_visualization_tvtitle);
        textView.setTypeface(MyTextStyle.Medium(getActivity()));
    }

    @Override
    public void initActivityCreated() {
        addproject.setOnClickListener(this);
        searchproject.setOnClickListener(this);
    }

    @Override
    public void initDestroy() {

    }

    /**
     * Reloads the list every time the fragment resumes, so the list reflects any change made while
     * another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        getContract().requestProject(Url.token);
    }

    @Override
    public VisualizationFragmentPresenter getPresenterInstance() {
        return new VisualizationFragmentPresenter();
    }

    /**
     * Builds a fresh layout manager and adapter for each response. The click listeners capture
     * this response's arrays, so a position maps to the row data of the list currently shown. Row
     * count comes from name.length, so the other arrays must be at least that long.
     */
    private void setLRecyclerViewData(String[] name, String[] num, String[] screenShot, String[] id) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        visualizationLinearRecyclerViewApadter = new VisualizationLinearRecyclerViewApadter(getActivity(), new VisualizationLinearRecyclerViewApadter.OnClickLister() {
            // The row's action button opens the bottom action sheet for that project.
            @Override
            public void onClick(int pos) {
                setWorkspaceDialog(name[pos], id[pos], screenShot[pos]);
            }
        }, new VisualizationLinearRecyclerViewApadter.OnItemClickLister() {
            // Tapping the row itself opens the web view with preview set to an empty string, the
            // same as action 1 in the sheet.
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getActivity(), VisualizationWebviewActivity.class);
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

    /**
     * Halves the host window's alpha and dim amount while a bottom sheet is up; setScreenBgLight
     * undoes this by setting both back to 1.
     */
    private void setScreenBgDarken() {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = 0.5f;
        lp.dimAmount = 0.5f; //0.0-1.0

        getActivity().getWindow().setAttributes(lp);

    }

    private void setScreenBgLight() {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = 1f;

        lp.dimAmount = 1f; //0.0-1.0

        getActivity().getWindow().setAttributes(lp);

    }

    private void setWorkspaceDialog(String name, String id, String screenShot) {
        // Single-element array, so the anonymous listeners can share a mutable flag: the item
        // listener writes 4 when sharing, and the dismiss listener reads it.
        final int[] pos = new int[1];
        workspaceDialog = new WorkspaceDialog(getContext(), name, new WorkspaceDialog.OnItemClick() {
            @Override
            public void onitemclick(int index) {
                projectName = name;
                projectId = id;
                // Preview link used by the share sheet, built from the id and the URI-encoded
                // name; for example, a space in the name becomes %20 in the link.
                url = "http://m.visual-project.example/project?projectId=" + projectId + "&name=" + Uri.encode(projectName) + "&preview=true";
                // With no name, only a toast is shown, and the sheet stays open because the
                // dismiss call is in the else branch.
                if (name == null) {
                    ToastUtils.showToast(getContext(), "网络未连接");
                } else {
                    // Sheet index order: 0 opens the web view with preview "true", 1 opens it with
                    // preview empty, 2 deletes, 3 opens RenameActivity with the screenshot, and 4
                    // opens the share sheet.
                    switch (index) {
                        case 0:
                            intent = new Intent(getActivity(), VisualizationWebviewActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            intent.putExtra("token", Url.token);
                            intent.putExtra("preview", "true");
                            startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(getActivity(), VisualizationWebviewActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            intent.putExtra("token", Url.token);
                            intent.putExtra("preview", "");
                            startActivity(intent);
                            break;
                        case 2:
                            // The delete request body holds the project id plus type "father". The
                            // result arrives in responseDeleteProjectResult, which refreshes the
                            // list.
                            Map<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("type", "father");
                            getContract().requestDeleteProject(Url.token,map);
                            break;
                        case 3:
                            intent = new Intent(getActivity(), RenameActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("id", id);
                            intent.putExtra("image", screenShot);
                            startActivity(intent);
                            break;
                        case 4:
                            // The share sheet is shown and pos set to 4 before the dismiss below
                            // runs. The dismiss listener therefore sees 4 and leaves the window
                            // dimmed for the share sheet.
                            setShareDialog();
                            pos[0] = 4;
                            break;
                    }
                    workspaceDialog.dismiss();
                }

            }
        });
        // Window settings are applied after show(): full width, content height, pinned to the
        // bottom and using the MyDialog animation.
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

    /**
     * Share sheet for the project held in projectName and url. Indexes 0 to 2 pass the index
     * itself as the int argument to WxShareUtils.shareWeb. Index 3 copies url to the clipboard as
     * plain text and shows a toast.
     */
    private void setShareDialog() {
        shareDialog = new VisualizationShareDialog(getContext(), new VisualizationShareDialog.OnItemClick() {
            @Override
            public void onitemclick(int index) {
                switch (index) {
                    case 0:
                        WxShareUtils.shareWeb(getActivity(), url, projectName, null, 0, null);
                        break;
                    case 1:
                        WxShareUtils.shareWeb(getActivity(), url, projectName, null, 1, null);
                        break;
                    case 2:
                        WxShareUtils.shareWeb(getActivity(), url, projectName, null, 2, null);
                        break;
                    case 3:
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, url);
                        cm.setPrimaryClip(clipData);
                        ToastUtils.showToast(getActivity(), "复制成功");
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
        // Restores the window brightness that the action sheet left dimmed when it handed over to
        // this sheet.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setScreenBgLight();
            }
        });
    }

    /**
     * The add button opens RenameActivity with no extras; the search button opens SearchActivity
     * with searchClass set to "project".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_visualization_addproject:
                intent = new Intent(getActivity(), RenameActivity.class);
                startActivity(intent);
                break;
            case R.id.fragment_visualization_searchproject:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchClass", "project");
                startActivity(intent);
                break;
        }
    }


    /**
     * Returns true only for a non-empty string that starts with one of the three data-URI prefixes
     * checked here. For example, "data:image/png;base64,AAA" gives true, while null, an empty
     * string or an http URL give false.
     */
    public static boolean isBase64Img(String imgURL){
        if (TextUtils.isEmpty(imgURL)||(!imgURL.startsWith("data:image/png;base64,")&&!imgURL.startsWith("data:image/*;base64,")&&!imgURL.startsWith("data:image/jpg;base64,"))){
            return false;
        }
        return true;
    }
}
