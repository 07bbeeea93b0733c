/*
 * Fills the "my" tab header with the user's name, avatar, type and location, opens the personal
 * screens from its rows, and logs the user out. Profile reads go from getContract to the
 * presenter, and the answer lands in responseUserinfo. Both onResume and onHiddenChanged start
 * that read, because the tab is hidden and shown rather than recreated. Logout sends the token
 * with type "app". On code "000000" it drops the stored and in-memory tokens and clicks
 * MainActivity's home tab. initActivityCreated attaches listeners to the views that initView
 * found, so initView has to run first.
 */
package com.soldalio.app.view.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldalio.app.R;
import com.soldalio.app.base.BaseFragment;
import com.soldalio.app.interfaces.personal.UserFragmentView;
import com.soldalio.app.presenter.personal.UserFragmentPresenter;
import com.soldalio.app.utils.myui.ContactusDialog;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.myui.MyTextStyle;
import com.soldalio.app.utils.myui.ToastUtils;
import com.soldalio.app.utils.netconfig.MainRetrofit;
import com.soldalio.app.utils.netconfig.Url;
import com.soldalio.app.view.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * MainActivity's "my" tab: the user's profile summary, the rows that open the personal screens,
 * and logout. The profile is requested each time the tab or its screen comes back into view.
 */
public class UserFragment extends BaseFragment<UserFragmentPresenter, UserFragmentView.Fragment> implements View.OnClickListener {

    private ImageView avatar;
    private TextView nickname, userType, location, title;
    private TextView basics, save, certification, verified, aboutUs, contactUs;
    private Button logout;

    @Override
    public UserFragmentView.Fragment getContract() {
        // Each call builds a new wrapper with no state of its own; every instance forwards to the
        // same presenter and writes to the same views.
        return new UserFragmentView.Fragment() {
            @Override
            public void requestUserinfo(String token) {
                presenter.getContract().requestUserinfo(token);
            }

            @Override
            public void responseUserinfo(String name, String img, String type, String place) {
                // The model sends nickname, avatar URL, user type and location, in that order.
                nickname.setText(name);
                userType.setText(type);
                location.setText(place);
                // Glide loads the avatar URL in the background, bound to the fragment's context,
                // and decodes it as a still bitmap into the ImageView.
                Glide.with(getContext()).load(img).asBitmap().into(avatar);
            }

            @Override
            public void requestLogout(String token, Map map) {
                presenter.getContract().requestLogout(token, map);
            }

            @Override
            public void responseLogoutResult(String result) {
                ToastUtils.showToast(getActivity(), MyMessage.setMsg(result));
                // Only code "000000" counts as success; any other code shows the toast and leaves
                // the login in place.
                if (MyMessage.setCode(result).equals("000000")) {
                    // The stored token goes, so the app no longer counts as logged in.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("Token", Context.MODE_PRIVATE).edit();
                    editor.remove("token");
                    // commit writes synchronously, so the token is gone from the prefs before the
                    // tab switch below.
                    editor.commit();
                    // The in-memory copies are cleared too: Url.token is what requests and
                    // onResume here read, and MainActivity.token is cleared alongside it.
                    Url.token = null;
                    MainActivity.token = null;
                    // MainActivity's onClick switches to the home tab.
                    getActivity().findViewById(R.id.fragment_main).performClick();
                }
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initView(View v) {
        title = v.findViewById(R.id.user_title);
        avatar = v.findViewById(R.id.user_avatar);
        nickname = v.findViewById(R.id.user_nickname);
        userType = v.findViewById(R.id.user_type);
        location = v.findViewById(R.id.user_location);
        basics = v.findViewById(R.id.user_basics);
        save = v.findViewById(R.id.user_save);
        certification = v.findViewById(R.id.user_certification);
        verified = v.findViewById(R.id.user_verified);
        aboutUs = v.findViewById(R.id.user_aboutus);
        contactUs = v.findViewById(R.id.user_contactus);
        logout = v.findViewById(R.id.user_logout);

        title.setTypeface(MyTextStyle.Medium(getActivity()));
        nickname.setTypeface(MyTextStyle.Bold(getActivity()));
        userType.setTypeface(MyTextStyle.Regular(getActivity()));
        location.setTypeface(MyTextStyle.Regular(getActivity()));
        basics.setTypeface(MyTextStyle.Regular(getActivity()));
        save.setTypeface(MyTextStyle.Regular(getActivity()));
        certification.setTypeface(MyTextStyle.Regular(getActivity()));
        verified.setTypeface(MyTextStyle.Regular(getActivity()));
        aboutUs.setTypeface(MyTextStyle.Regular(getActivity()));
        contactUs.setTypeface(MyTextStyle.Regular(getActivity()));
        logout.setTypeface(MyTextStyle.Regular(getActivity()));
    }

    @Override
    public void initActivityCreated() {
        basics.setOnClickListener(this);
        save.setOnClickListener(this);
        certification.setOnClickListener(this);
        verified.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        contactUs.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    /**
     * Runs after creation too, and when a personal screen closes, so edits made there show.
     */
    @Override
    public void onResume() {
        super.onResume();
        // No request is made while another tab is showing, or when there is no token because the
        // user is logged out.
        if (!isHidden() && Url.token != null) {
            getContract().requestUserinfo(Url.token);
        }
    }

    /**
     * MainActivity hides and shows its tabs, so the profile is fetched again when this tab comes
     * back, possibly for another login.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the hidden state changes, not on first creation; onResume covers
        // that case.
        if (!hidden) {
            getContract().requestUserinfo(Url.token);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.user_basics:
                intent = new Intent(getActivity(), InformationActivity.class);
                // The three InformationActivity rows start the same screen and differ only in the
                // "title" extra they pass.
                intent.putExtra("title", "基本资料");
                startActivity(intent);
                break;
            case R.id.user_save:
                intent = new Intent(getActivity(), InformationActivity.class);
                intent.putExtra("title", "安全设置");
                startActivity(intent);
                break;
            case R.id.user_certification:
                intent = new Intent(getActivity(), InformationActivity.class);
                intent.putExtra("title", "实名认证");
                startActivity(intent);
                break;
            case R.id.user_verified:
                startActivity(new Intent(getActivity(), VerifiedActivity.class));
                break;
            case R.id.user_aboutus:
                intent = new Intent(getActivity(), AboutUsWebActivity.class);
                intent.putExtra("NavigationTitle", "关于我们");
                // The page name is appended directly to MainRetrofit.baseUrl(), so that base must
                // end with "/" for the path to join correctly.
                intent.putExtra("webUrl", MainRetrofit.baseUrl() + "about.html");
                startActivity(intent);
                break;
            case R.id.user_contactus:
                new ContactusDialog(getActivity()).show();
                break;
            case R.id.user_logout:
                // The answer arrives in responseLogoutResult, which clears the login only when the
                // code is "000000".
                Map<String, String> map = new HashMap<>();
                map.put("type", "app");
                getContract().requestLogout(Url.token, map);
                break;
            default:
                break;
        }
    }

    @Override
    public UserFragmentPresenter getPresenterInstance() {
        return new UserFragmentPresenter();
    }

    /**
     * Left empty; the fragment keeps only view references of its own.
     */
    @Override
    public void initDestroy() {

    }
}
