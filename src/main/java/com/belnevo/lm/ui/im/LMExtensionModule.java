/*
 * Customizes the Rong chat input extension: the superclass lifecycle calls pass straight through,
 * the plugin list loses the file and video plugins, and the emoticon tabs gain an LMEmotionTab.
 * Tapping an emoji in that tab turns its code into a large image from a resource array. That image
 * is saved to a file and sent as an image message to the conversation whose id and type were
 * stored in shared preferences under target_id and convertion_type.
 */
package com.belnevo.lm.ui.im;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.belnevo.lm.util.ImageLoader;

import io.rong.callkit.VideoPlugin;
import io.rong.callkit.util.SPUtils;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;
import java.util.ListIterator;

public class LMExtensionModule extends DefaultExtensionModule {

    /**
     * Used by the emoji listener for preferences and resources, long after the constructor
     * returns.
     */
    private Context mContext;

    public LMExtensionModule(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onInit(String s) {
        super.onInit(s);
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    @Override
    public void onConnect(String s) {
        super.onConnect(s);
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> mPluginModules = super.getPluginModules(conversationType);

        //匹配移除列表中的模块

        ListIterator<IPluginModule> iterator = mPluginModules.listIterator();
        // Removal goes through the iterator so the list can shrink while it is walked without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            IPluginModule pluginModule = iterator.next();
            if (pluginModule instanceof FilePlugin) {
                iterator.remove();
            }
            if (pluginModule instanceof VideoPlugin) {
                iterator.remove();
            }
        }

        return mPluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> mIEmoticonTabs = super.getEmoticonTabs();
        // The custom tab is appended after the superclass tabs, at the end of the list.
        LMEmotionTab lmEmotionTab = new LMEmotionTab();
        lmEmotionTab.setOnItemClickListener(new IEmojiItemClickListener() {
            @Override
            public void onEmojiClick(String str) {
                String targetId = (String) SPUtils.get(mContext, "target_id", "");
                // Anything but exactly "GROUP", including the default "private", maps to PRIVATE
                // because equals is case-sensitive.
                String targetType = (String) SPUtils.get(mContext, "convertion_type", "private");
                Conversation.ConversationType conversationType =
                        targetType.equals("GROUP") ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
                TypedArray typedArray = mContext.getResources().obtainTypedArray(mContext.getResources().getIdentifier("lm_emoji_big_res", "array", mContext.getPackageName()));
                int resId;
                try {
                    // Codes are 1-based into lm_emoji_big_res, so code "3" reads index 2; the
                    // typed array is recycled in finally even if the lookup throws.
                    resId = typedArray.getResourceId(Integer.valueOf(str) - 1, -1);
                } finally {
                    typedArray.recycle();
                }
                String uri = "file://" + ImageLoader.saveBitmap(BitmapFactory.decodeResource(mContext.getResources(), resId), mContext.getResources().getResourceEntryName(resId));
                // The same file URI serves as thumbnail and as local image, with the last flag set
                // to true.
                ImageMessage mImageMessage = ImageMessage.obtain(Uri.parse(uri), Uri.parse(uri), true);
                // No push content or extra payload is passed; the callbacks only log, and the tab
                // is not told the outcome.
                RongIM.getInstance().sendImageMessage(conversationType, targetId, mImageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.d("TAG", "onAttached: ");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.d("TAG", "onAttached: ");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.d("TAG", "onAttached: ");
                    }

                    @Override
                    public void onProgress(Message message, int i) {
                        Log.d("TAG", "onAttached: ");
                    }
                });
            }

            @Override
            public void onDeleteClick() {

            }
        });


        mIEmoticonTabs.add(lmEmotionTab);

        return mIEmoticonTabs;
    }

    private String drawableIdtoUri(int rid) {
//将一个drawable资源ID转为Uri
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                mContext.getResources().getResourcePackageName(rid) + "/" +
                mContext.getResources().getResourceTypeName(rid) + "/" +
                mContext.getResources().getResourceEntryName(rid);
    }
}
