/*
 * Unit checks for four helpers: MyMessage splitting a "code:text" server message, SPUtil keeping a
 * string array under one key, BaseObserver deciding which failures count as network errors, and a
 * MainBean case entry surviving a Parcel round trip with its nested watch. The tests that need a
 * Context take it from AppTestBase.
 */
package com.soldalio.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;

import com.google.gson.Gson;
import com.soldalio.app.AppTestBase;
import com.soldalio.app.bean.MainBean;
import com.soldalio.app.utils.myui.MyMessage;
import com.soldalio.app.utils.netconfig.BaseObserver;
import com.soldalio.app.utils.netconfig.SPUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.junit.Test;

public class RulesTest extends AppTestBase {

    @Test
    public void myMessageSplitsCodeAndText() {
        // The code is the text before the colon and the message is the text after it.
        assertEquals("200014", MyMessage.setCode("200014:该手机号已注册"));
        assertEquals("该手机号已注册", MyMessage.setMsg("200014:该手机号已注册"));
        // A message with nothing after the colon gives an empty string, not null.
        assertEquals("", MyMessage.setMsg("000000:"));
    }

    @Test
    public void spUtilStoresSeveralValuesUnderOneKey() {
        SPUtil sp = SPUtil.getInstance(context());
        sp.setStringvalues("rules", new String[]{"大屏", "城市"});
        assertArrayEquals(new String[]{"大屏", "城市"}, sp.getStringvalues("rules"));
        // Writing an empty array leaves the earlier values in place, so only remove clears the
        // key.
        sp.setStringvalues("rules", new String[0]);
        assertArrayEquals(new String[]{"大屏", "城市"}, sp.getStringvalues("rules"));
        sp.remove("rules");
        assertFalse(sp.containKey("rules"));
        // After removal the getter returns an empty array rather than null.
        assertArrayEquals(new String[0], sp.getStringvalues("rules"));
    }

    @Test
    public void baseObserverFlagsOnlyConnectivityFailuresAsNetworkErrors() {
        // Records the isNetWorkError argument of each onFailure call, in call order.
        List<Boolean> flags = new ArrayList<>();
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                flags.add(isNetWorkError);
            }
        };
        // The expected list lines up with these calls only if each onError reports to onFailure
        // once and at once; the four connect and timeout failures must be flagged, and the
        // parsing-style failure must not.
        observer.onError(new ConnectException("refused"));
        observer.onError(new UnknownHostException("no host"));
        observer.onError(new TimeoutException("slow"));
        observer.onError(new SocketTimeoutException("read timed out"));
        observer.onError(new IllegalStateException("bad json"));
        assertEquals(List.of(true, true, true, true, false), flags);
    }

    @Test
    public void caseEntryKeepsItsWatchThroughAParcel() {
        MainBean.Data.Case_classify_data entry = new Gson().fromJson("{\"headline\":\"大屏\",\"watch\":{\"num\":\"1502\",\"state\":\"1\"}}",
                MainBean.Data.Case_classify_data.class);
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        MainBean.Data.Case_classify_data copy = MainBean.Data.Case_classify_data.CREATOR.createFromParcel(parcel);
        // The copy is checked after recycling, so its fields must not depend on the parcel.
        parcel.recycle();
        assertEquals("大屏", copy.getHeadline());
        assertEquals("1502", copy.getWatch().getNum());
        assertEquals("1", copy.getWatch().getState());
    }
}
