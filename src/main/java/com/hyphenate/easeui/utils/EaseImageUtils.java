/*
 * Builds local cache paths for downloaded images and loads avatars and other images into
 * ImageViews with Glide. For a chat message, the avatar comes first from a profile cached in
 * HXUserUtils. If no profile is cached, it falls back to the "user" JSON on the conversation's
 * latest matching message, and picks the from or to image by comparing the directions of the two
 * messages. Both URL loaders replace every "HTTP" with "http" before passing the URL to Glide, and
 * each loader sets its own error drawable.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class EaseImageUtils extends ImageUtils{
	
	public static String TAG = EaseImageUtils.class.getSimpleName();

	/**
	 * 获得远程图片路径或者本地图片路径
	 * return String
	 * */
	public static String getImagePath(String remoteUrl){
		// The file name is everything after the last '/', so "a/b/c.jpg" gives "c.jpg". A string
		// with no '/' is kept whole because lastIndexOf returns -1 and the substring then starts
		// at 0.
		String imageName = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path  = PathUtil.getInstance().getImagePath() + "/"+ imageName;
		EMLog.d("msg", "image path:" + path );
		return path;
	}

	/**
	 * 获得远程缩略图路径或者本地缩略图路径
	 * return String
	 * */
	public static String getThumbnailImagePath(String thumbRemoteUrl){
		String thumbImageName = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
		// Uses the same name extraction as getImagePath with a "th" prefix, so the thumbnail
		// "thc.jpg" and the full image "c.jpg" can share the image directory without clashing.
		String path = PathUtil.getInstance().getImagePath() + "/" + "th"+ thumbImageName;
		EMLog.d("msg", "thum image path:" + path );
		return path;
	}

	public static void loadAvatar(EMMessage message, Context context, ImageView ivHead) {
		boolean isRecv = message.direct() == EMMessage.Direct.RECEIVE;
		// Received messages show the sender's profile and sent ones show the current user's,
		// the same mapping as loadUserAvatar.
		EaseUser easeUser = isRecv ? HXUserUtils.getUser(message.getFrom()) : HXUserUtils.getCurrentUser();

		if(easeUser != null ){
			Log.d(TAG, "Avatar ="+easeUser.getAvatar()+",nick ="+easeUser.getNick());

			loadRecImage(context, ivHead, easeUser.getAvatar());
		}else{
			Log.d(TAG, "easeUser == null");
			// This fallback returns without touching the view when the conversation or a matching
			// message is missing, so any earlier image stays in place.
			setChatFragmentUserHeadImg(message, context, ivHead);
		}
	}
	/**
	 * @param imageView
	 * @param url 头像地址
	 */
	public static void loadCircleImage(Context context, ImageView imageView, String url){

		// The isEmpty check keeps replace from running on a null URL. The null or empty URL is
		// still passed to Glide.
		if(!TextUtils.isEmpty(url)){
			//存在大写问题
			url = url.replace("HTTP","http");
		}

		// skipMemoryCache(false) leaves Glide's memory cache on. The circular default drawable
		// appears if loading fails.
		RequestOptions options = new RequestOptions()
				.skipMemoryCache(false)
				.error(R.drawable.default_circle_avatar_bg);
		// bitmapTransform crops the image to a circle. The second apply adds the cache and error
		// options on top of that crop.
		Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .apply(options)
                .into(imageView);
	}

	public static void loadLocalImage(Context context, ImageView imageView, int rid){

		RequestOptions options = new RequestOptions()
				.skipMemoryCache(false)
				.error(R.drawable.default_circle_avatar_bg);
		// rid is a drawable resource ID and is loaded without a circle crop, but the error
		// fallback is still the circular default.
		Glide.with(context).load(rid)
				.apply(options)
				.into(imageView);
	}

	public static void loadRecImage(Context context, ImageView imageView, String url) {

		if (!TextUtils.isEmpty(url)) {
			//存在大写问题
			url = url.replace("HTTP", "http");
		}

		// Unlike loadCircleImage, there is no crop here, and the error fallback is default_app_bg.
		RequestOptions options = new RequestOptions()
				.skipMemoryCache(false)
				.error(R.drawable.default_app_bg);

		Glide.with(context).load(url)
				.apply(options)
				.into(imageView);
	}

	public static void loadUserAvatar(EMMessage message, Context context, ImageView imageView) {
		boolean isRecv = message.direct() == EMMessage.Direct.RECEIVE;
		EaseUser easeUser = isRecv ? HXUserUtils.getUser(message.getFrom()) : HXUserUtils.getCurrentUser();

		if(easeUser != null ){
			Log.d(TAG, "Avatar ="+easeUser.getAvatar()+",nick ="+easeUser.getNick());

			loadRecImage(context, imageView, easeUser.getAvatar());
		}else{
			Log.d(TAG, "easeUser == null");
			setChatFragmentUserHeadImg(message, context, imageView);
		}
	}

	//取聊天界面中聊天对象的头像
	public static void setChatFragmentUserHeadImg(EMMessage message, Context context, ImageView ivHead) {
		// The conversation is looked up by the message's conversation ID.
		EMConversation conversation  = EMClient.getInstance().chatManager()
				.getConversation(message.conversationId());
		if(conversation == null){
			return;
		}
		// Locking the conversation keeps the scan and the direction check consistent with other
		// code that synchronises on the same object. getLastSingleChatMessage locks it again,
		// which works because Java monitors are reentrant.
		synchronized (conversation) {
			EMMessage txtMessage = EaseMessageUtils.getLastSingleChatMessage(conversation);

			if(txtMessage  == null){
				return;
			}
			HXUserInfo hxUserInfo = EaseMessageUtils.getLastSingleChatMessageModel(txtMessage);

			String imgUrl = "";
			if(hxUserInfo != null){
				// Example: a received message compared with a received stored message takes
				// fromImg. A received message compared with a sent stored message takes toImg,
				// because the other party is the recipient of that stored message.
				boolean isToMsg = message.direct() == EMMessage.Direct.RECEIVE;
				boolean isToDBMsg = txtMessage.direct() == EMMessage.Direct.RECEIVE;
				//两条消息方向相同时取发送方图片
				if((isToMsg && isToDBMsg)||(!isToMsg && !isToDBMsg)){
					imgUrl = hxUserInfo.getFromImg();
				}else{
					//否则取接收方图片
					imgUrl =  hxUserInfo.getToImg();
				}
			}

			// If parsing gave no HXUserInfo, imgUrl stays "" and is still passed to loadRecImage.
			EaseImageUtils.loadRecImage(context, ivHead, imgUrl);
		}
	}
}
