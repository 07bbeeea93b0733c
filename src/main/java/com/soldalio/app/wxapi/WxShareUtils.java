/*
 * Shares a webpage link through WeChat. It checks that the app is installed, then wraps the URL,
 * title, description and thumbnail bitmap in a media message. The target scene is picked from an
 * integer flag, and the request is sent. The result comes back later as a send-message response.
 */
package com.soldalio.app.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.soldalio.app.utils.myui.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    /**
     * flag 0 targets a chat, 1 the timeline and 2 favorites. Any other value leaves req.scene
     * untouched.
     */
    public static void shareWeb(Context context, String url, String title, String desc,int flag, Bitmap img) {
        //1.创建IWXAPI的对象
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // 判断是否安装了微信
        boolean wxAppInstalled = api.isWXAppInstalled();
        // Without the app installed, the user sees a toast and nothing is sent.
        if (!wxAppInstalled) {
            ToastUtils.showToast(context, "您还没有安装微信");
            return;
        }else{
            //2.初始化一个WXWebpageObject
            WXWebpageObject webpage=new WXWebpageObject();
            webpage.webpageUrl=url;
            //3.用WXWebpageObject对象初始化一个WXMediaMessage
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description =desc;
            //将bitmap转成byte
            msg.setThumbImage(img);
            //4.构造一个Req
            SendMessageToWX.Req req=new SendMessageToWX.Req();
            // The transaction string labels this request, so every share from here carries the
            // same label, "webpage".
            req.transaction="webpage";
            req.message=msg;
            if (flag==0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }else if(flag==1){
                req.scene= SendMessageToWX.Req.WXSceneTimeline;
            }else if(flag==2){
                req.scene= SendMessageToWX.Req.WXSceneFavorite;
            }
            //5.向微信发送请求
            api.sendReq(req);
        }
    }
}
