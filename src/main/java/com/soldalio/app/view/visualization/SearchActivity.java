/*
 * Runs a keyword search in one of two modes set by the "searchClass" extra: "project" searches
 * projects with the shared token, "case" searches cases. A keyword that is typed and submitted, or
 * tapped in the history grid, goes through getContract to the presenter, whose reply launches a
 * results screen with the returned arrays as extras. History lives in SPUtil under a per-mode key,
 * newest first, and is reread and redrawn on each resume and after each typed search. The clear
 * button depends on onResume having run, since only initSharedPreferences sets key.
 */
package com.soldalio.app.view.visualization;

import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.app.R;
import com.soldalio.app.base.BaseAcitivity;
import com.soldalio.app.interfaces.visualization.SearchView;
import com.soldalio.app.presenter.visualization.SearchPresenter;
import com.soldalio.app.utils.Apadter.SearchGridRecyclerviewApadter;
import com.soldalio.app.utils.myui.ClearEdittext;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.SPUtil;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.view.main.MainSearchShowActivity;

public class SearchActivity extends BaseAcitivity<SearchPresenter, SearchView.View> implements View.OnClickListener {
    private RecyclerView hotCaseRecyclerView, historyRecyclerView;
    private LinearLayout textHistory;
    private TextView textHotCase, clear;
    private ClearEdittext edittext;
    private ImageButton back, search;
    /**
     * tv_search holds the last keyword sent, which the project result screen receives; searchClass
     * is the mode read once in initView.
     */
    private String tv_search, searchClass;
    private Intent intent;

    /**
     * Stay null in project mode, where the hot-case grid is hidden.
     */
    private String[] abbreviation;
    private String[] headline;
    private String[] imageurl;
    private String[] describe;
    private String[] watch;
    private String[] skipurl;
    private String[] is_across_erect;
    private String[] time;
    /**
     * SharedPreferences key of the current mode's history, set by initSharedPreferences and read
     * by the clear button.
     */
    private String key;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * Used by the back button; it only closes the screen.
     */
    @Override
    public void initDestroy() {
        finish();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns a new anonymous contract per call. The two request methods forward to the presenter,
     * and the two response methods each show the server message and then open the matching result
     * screen.
     */
    public SearchView.View getContract() {
        return new SearchView.View() {
            @Override
            public void requestSearchProject(String token, String searchName) {
                presenter.getContract().requestSearchProject(token, searchName);
            }

            @Override
            public void requestSearchCase(String search) {
                presenter.getContract().requestSearchCase(search);
            }

            @Override
            public void responseSearchProjectResult(String result, String[] names, String[] serial_numbers, String[] screen_shots, String[] ids) {
                ToastUtils.showToast(SearchActivity.this, MyMessage.setMsg(result));
                intent = new Intent(SearchActivity.this, VisualizationSearchShowActivity.class);
                // tv_search is the keyword last searched, typed or tapped in the history.
                intent.putExtra("search", tv_search);
                intent.putExtra("name", names);
                intent.putExtra("num", serial_numbers);
                intent.putExtra("screenShot", screen_shots);
                intent.putExtra("id", ids);
                startActivity(intent);
            }

            // Case results go to MainSearchShowActivity as whole arrays, while a hot-case tap
            // sends single strings plus the "hotcase" marker to the same screen.
            @Override
            public void responseSearchCaseResult(String result, String[] imageUrls, String[] headlines, String[] describes, String[] watches, String[] skipUrls, String[] isAcrossErects, String[] times) {
                ToastUtils.showToast(SearchActivity.this, MyMessage.setMsg(result));
                intent = new Intent(SearchActivity.this, MainSearchShowActivity.class);
                intent.putExtra("imageurl", imageUrls);
                intent.putExtra("headline", headlines);
                intent.putExtra("describe", describes);
                intent.putExtra("watch", watches);
                intent.putExtra("skipurl", skipUrls);
                intent.putExtra("is_across_erect", isAcrossErects);
                intent.putExtra("time", times);
                startActivity(intent);
            }
        };
    }

    @Override
    public void initView() {
        back = findViewById(R.id.search_back);
        search = findViewById(R.id.search_btn);
        clear = findViewById(R.id.search_clear);
        edittext = findViewById(R.id.search_et);
        hotCaseRecyclerView = findViewById(R.id.search_hotcase);
        historyRecyclerView = findViewById(R.id.search_history);
        textHotCase = findViewById(R.id.text_hotcase);
        textHistory = findViewById(R.id.text_historycase);

        Intent intent = getIntent();
        searchClass = intent.getStringExtra("searchClass");
        // Project mode hides the hot-case label and grid; any other value keeps them and loads
        // their data.
        if (searchClass.equals("project")) {
            textHotCase.setVisibility(View.GONE);
            hotCaseRecyclerView.setVisibility(View.GONE);
        } else {
            // These arrays are only loaded in case mode. The hot-case grid indexes headline,
            // imageurl, describe, watch, skipurl, is_across_erect and time by the tapped position
            // in abbreviation, so each array must be at least as long as abbreviation.
            abbreviation = intent.getStringArrayExtra("abbreviation");
            headline = intent.getStringArrayExtra("headline");
            imageurl = intent.getStringArrayExtra("imageurl");
            describe = intent.getStringArrayExtra("describe");
            watch = intent.getStringArrayExtra("watch");
            skipurl = intent.getStringArrayExtra("skipurl");
            is_across_erect = intent.getStringArrayExtra("is_across_erect");
            time = intent.getStringArrayExtra("time");
        }
        showSoftInputFromWindow();
    }

    /**
     * Rebuilding history here with the sentinel string redraws both grids without adding an entry,
     * so returning from a results screen shows any keyword stored meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initSharedPreferences("初始化");
    }

    /**
     * Rebuilds both grids, four columns each. The hot-case grid is built from abbreviation, and a
     * tap opens that one case. The history grid is built from value, and a tap reruns that keyword
     * in the current mode. Long presses do nothing.
     */
    private void initRecyclerView(String[] value) {
        hotCaseRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        hotCaseRecyclerView.setAdapter(new SearchGridRecyclerviewApadter(this, abbreviation, new SearchGridRecyclerviewApadter.OnItemClickLister() {
            @Override
            public void onClick(int position, String str) {
                intent = new Intent(SearchActivity.this, MainSearchShowActivity.class);
                intent.putExtra("hotcase", "hotcase");
                intent.putExtra("headline", headline[position]);
                intent.putExtra("imageurl", imageurl[position]);
                intent.putExtra("describe", describe[position]);
                intent.putExtra("watch", watch[position]);
                intent.putExtra("skipurl", skipurl[position]);
                intent.putExtra("is_across_erect", is_across_erect[position]);
                intent.putExtra("time", time[position]);
                startActivity(intent);
            }
        }, new SearchGridRecyclerviewApadter.OnLongItemClickLister() {
            @Override
            public void onClick(int position) {

            }
        }));
        historyRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        historyRecyclerView.setAdapter(new SearchGridRecyclerviewApadter(this, value, new SearchGridRecyclerviewApadter.OnItemClickLister() {
            @Override
            public void onClick(int position, String search) {
                // Stored first so the project result screen shows the tapped keyword; a history
                // tap does not reorder the stored history.
                tv_search = search;
                if (searchClass.equals("project")) {
                    getContract().requestSearchProject(Url.token, search);
                } else {
                    getContract().requestSearchCase(search);
                }
            }
        }, new SearchGridRecyclerviewApadter.OnLongItemClickLister() {
            @Override
            public void onClick(int position) {

            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                initDestroy();
                break;
            case R.id.search_btn:
                initSearch();
                break;
            // Removes the whole history for the current mode, then re-seeds and redraws it through
            // initSharedPreferences.
            case R.id.search_clear:
                SPUtil.getInstance(this).remove(key);
                initSharedPreferences("初始化");
                break;
        }
    }

    /**
     * An empty or all-space entry gets a toast and sends nothing. Otherwise the request goes out
     * and the keyword is added to history. Only "project" and "case" send a request, but the
     * keyword is stored whatever the mode.
     */
    private void initSearch() {
        tv_search = edittext.getText().toString().trim();
        if (tv_search.equals("")) {
            ToastUtils.showToast(SearchActivity.this, "请输入搜索关键字");
        } else {
            if (searchClass.equals("project")) {
                getContract().requestSearchProject(Url.token, tv_search);
            } else if (searchClass.equals("case")) {
                getContract().requestSearchCase(tv_search);
            }
            initSharedPreferences(tv_search);
        }
    }

    /**
     * Loads the current mode's history, optionally inserts str, saves it and redraws. The sentinel
     * passed by onResume and the clear button means redraw only. If the key is missing, a
     * one-element array is seeded and the method calls itself with the sentinel, so that first
     * call does not insert str. A keyword already present is marked with a second sentinel and
     * leaves the array as it was. Example: with history [b, a], searching "a" keeps [b, a];
     * searching "c" gives [c, b, a].
     */
    private void initSharedPreferences(String str) {
        String value = str;
        if (searchClass.equals("project")) {
            key = "ProjectSearchHistory";
        } else {
            key = "CaseSearchHistory";
        }
        if (!SPUtil.getInstance(this).containKey(key)) {
            String[] search = {""};
            SPUtil.getInstance(this).setStringvalues(key, search);
            initSharedPreferences("初始化");
        } else {
            String[] search = SPUtil.getInstance(this).getStringvalues(key);
            if (search != null) {
                // The clear button is hidden only for a zero-length array; the seeded one-element
                // array still shows it.
                if (search.length == 0) {
                    clear.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }
            }
            // Any match, wherever it sits, turns value into the duplicate sentinel, so a keyword
            // already stored is not added again.
            for (int i = 0; i < search.length; i++) {
                if (value.equals(search[i])) {
                    value = "重复";
                }
            }
            if (!value.equals("初始化")) {
                if (value.equals("重复")) {
                    String[] copysearch = new String[search.length];
                    for (int i = 0; i < search.length; i++) {
                        copysearch[i] = search[i];
                    }
                    search = copysearch;
                } else {
                    // newest keyword goes first
                    String[] copysearch = new String[search.length + 1];
                    copysearch[0] = value;
                    for (int i = 0; i < search.length; i++) {
                        copysearch[i + 1] = search[i];
                    }
                    search = copysearch;
                }
            }
            // Saved even when unchanged, then both grids are rebuilt from the final array.
            SPUtil.getInstance(this).setStringvalues(key, search);
            initRecyclerView(search);
        }
    }

    @Override
    public SearchPresenter getPresenterInstance() {
        return new SearchPresenter();
    }

    @Override
    public void initEditText() {
        edittext.setOnFocusChangeListener(this);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter reports both its down and its up; only the down searches.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    initSearch();
                }
                return true;
            }
        });
    }

    /**
     * Only focuses the field; unlike the rename screen, it does not ask the input method to show
     * the keyboard.
     */
    public void showSoftInputFromWindow() {
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
    }
}
