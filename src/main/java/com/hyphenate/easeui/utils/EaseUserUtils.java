/*
 * Helpers around user profiles and message payloads. Profiles are looked up through the EaseUI
 * profile provider captured when the class loads, and are bound into avatar and nickname views
 * with fallbacks. Other helpers hand-build org.json objects for room, gift, box, comment and
 * call-user payloads, and convert any object's declared fields into maps or JSON by reflection.
 * There is also chat room creation and tolerant URL decoding. The hand-built JSON methods catch
 * JSONException and return null, so callers have to handle null. The reflection converter turns
 * List fields into nested arrays through list2JsonArray.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseCommentInfo;
import com.hyphenate.easeui.domain.EaseGiftInfo;
import com.hyphenate.easeui.domain.EaseOpenBoxInfo;
import com.hyphenate.easeui.domain.EaseRoomInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.domain.EaseUserInfo;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EaseUserUtils {
	
	/**
	 * Read once in the static initializer below. A provider registered with EaseUI after this
	 * class loads is not picked up, and getUserInfo then returns null.
	 */
	static EaseUI.EaseUserProfileProvider userProvider;

	public static final String TAG = EaseUserUtils.class.getSimpleName();
	
	static{
		userProvider = EaseUI.getInstance().getUserProfileProvider();
	}
	
	/**
	 * get EaseUser according username
	 * @param username
	 * @return the user, or null if there is no profile provider
	 */
	public static EaseUser getUserInfo(String username){
		if(userProvider != null)
			return userProvider.getUser(username);
		
		return null;
	}
	
	/**
	 * set user avatar
	 * @param username
	 */
	public static void setUserAvatar(Context context, String username, ImageView imageView){
		EaseUser user = getUserInfo(username);

		// A missing profile or a null avatar falls through to the default avatar drawable.
		if (user != null && user.getAvatar() != null) {
			Log.d(TAG, "user.getAvatar ="+user.getAvatar());
			try {
				// A numeric avatar string such as "12345" is loaded as a drawable resource ID.
				// Anything else, such as a URL, makes parseInt throw, and the catch loads the
				// string as a path or URL.
				int avatarResId = Integer.parseInt(user.getAvatar());
				Glide.with(context).load(avatarResId).into(imageView);
			} catch (Exception e) {
				//not a resource id, load it as a path or url
				Glide.with(context).load(user.getAvatar()).into(imageView);
			}
		} else {
			Glide.with(context).load(R.drawable.ease_default_avatar).into(imageView);
		}
	}
	
	/**
	 * set user's nickname
	 */
	public static void setUserNick(String username,TextView textView){
		// A null textView makes this a no-op. With no profile or no nickname, the raw username is
		// shown.
		if(textView != null){
			EaseUser user = getUserInfo(username);
			if(user != null && user.getNick() != null){
				textView.setText(user.getNick());
			}else{
				textView.setText(username);
			}
		}
	}

	/**
	 * roomInfo must be non-null, since only JSONException is caught. In org.json, a null value
	 * passed to put removes that key, so null fields of roomInfo are simply absent from the
	 * result.
	 */
	public static JSONObject getRoomInfoObject(EaseRoomInfo roomInfo){
		try {

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("age",roomInfo.getAge());
			jsonObject.put("img",roomInfo.getImg());
			jsonObject.put("isvip", roomInfo.getIsvip());
			jsonObject.put("level", roomInfo.getLevel());
			jsonObject.put("nick", roomInfo.getNick());
			jsonObject.put("num", roomInfo.getNum());
			jsonObject.put("roleid", roomInfo.getRoleid());
			jsonObject.put("roomRoleid", roomInfo.getRoomRoleid());
			jsonObject.put("sex", roomInfo.getSex());
			jsonObject.put("address",roomInfo.getAddress());
			jsonObject.put("wealthlevel",roomInfo.getWealthlevel());
			jsonObject.put("wealthlevelsimg",roomInfo.getWealthlevelsimg());
			jsonObject.put("charmlevel",roomInfo.getCharmlevel());
			jsonObject.put("charmlevelsimg",roomInfo.getCharmlevelsimg());

			jsonObject.put("showwealth",roomInfo.getShowwealth());
			jsonObject.put("showcharm",roomInfo.getShowcharm());


			// 消息协议自定义字段
			JSONArray jsonArray = new JSONArray();

			// Each mention is written as an object with "atUserNick" and "atUserNum". Without a
			// list, an empty "atUserArray" is still put, so the key is always there.
			if(roomInfo.getAtUserArray() != null) {
				for (int i = 0; i < roomInfo.getAtUserArray().size(); i++) {
					EaseRoomInfo.AtUser atUser = (EaseRoomInfo.AtUser) roomInfo.getAtUserArray().get(i);

					JSONObject user = new JSONObject();
					user.put("atUserNick", atUser.getAtUserNick());
					user.put("atUserNum", atUser.getAtUserNum());

					jsonArray.put(user);
				}
			}
			EMLog.d("jsonArray == ", ""+jsonArray.length());
			jsonObject.put("atUserArray", jsonArray);

			EMLog.d("jsonObject == ", jsonObject.toString());

			return jsonObject;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a placeholder room profile that sets only roomRoleid and the nickname, and serializes
	 * it with Gson instead of org.json. Gson leaves out null fields by default.
	 */
	public static String getRoomInfoObject(){
		EaseRoomInfo roomInfo = new EaseRoomInfo();
		roomInfo.setRoomRoleid("3");
		roomInfo.setNick("聊天室助手");

			return new Gson().toJson(roomInfo);
	}

	/**
	 * Gift payload. As with the room payload, a null value on any key except maximg drops that key
	 * from the object.
	 */
	public static JSONObject getGiftInfoObject(EaseGiftInfo giftInfo){
		try {

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("giftNum", giftInfo.getGiftNum());
			jsonObject.put("giftImg",giftInfo.getGiftImg());
			jsonObject.put("giftName", giftInfo.getGiftName());
			jsonObject.put("toNum",giftInfo.getToNum());
			jsonObject.put("price", giftInfo.getPrice());
			jsonObject.put("ID", giftInfo.getID());
			jsonObject.put("issvga", giftInfo.getIssvga());
			jsonObject.put("svgapath", giftInfo.getSvgapath());
			jsonObject.put("newGiftNum",giftInfo.getNewGiftNum());

			String maxImg =  giftInfo.getMaximg();

			// maximg is always present: null or empty becomes "".
			if(TextUtils.isEmpty(maxImg)){
				jsonObject.put("maximg", "");
			}else{
				jsonObject.put("maximg", maxImg);
			}
			return jsonObject;


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The box payload carries only "type".
	 */
	public static JSONObject getEaseOpenBoxInfoObject(EaseOpenBoxInfo boxInfo){
		try {

			JSONObject jsonObject = new JSONObject();

			jsonObject.put("type", boxInfo.getType());

			return jsonObject;


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The comment payload carries only "index" and "type".
	 */
	public static JSONObject getEaseCommentInfoObject(EaseCommentInfo commentInfo){
		try {

			JSONObject jsonObject = new JSONObject();

			jsonObject.put("index", commentInfo.getIndex());
			jsonObject.put("type", commentInfo.getType());

			return jsonObject;


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Call payload with the from and to nick, sex, image, age and number of both parties, plus
	 * callFee.
	 */
	public static JSONObject getUserInfoObject(EaseUserInfo userInfo){
		try {

			JSONObject jsonObject = new JSONObject();

			jsonObject.put("fromNick",userInfo.getFromNick());
			jsonObject.put("toNick",userInfo.getToNick());
			jsonObject.put("toSex",userInfo.getToSex());
			jsonObject.put("fromSex",userInfo.getFromSex());
			jsonObject.put("fromImg",userInfo.getFromImg());
			jsonObject.put("toImg", userInfo.getToImg());
			jsonObject.put("fromAge", userInfo.getFromAge());
			jsonObject.put("toAge",userInfo.getToAge());
			jsonObject.put("fromNum", userInfo.getFromNum());
			jsonObject.put("toNum", userInfo.getToNum());
			jsonObject.put("callFee", userInfo.getCallFee());
			return jsonObject;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps each field declared on the object's own class to its value. Static fields are included
	 * and inherited fields are not. A null object gives null. If reading a field fails, the map
	 * filled up to that point is returned.
	 */
	public static Map<String, Object> model2Map(Object object)  
    {  
  
        if (object == null)  
        {  
            return null;  
        }  
          
        Field fields[] = object.getClass().getDeclaredFields();  
    
        String[] fieldNames = new String[fields.length];  
        
        Object[] fieldValues = new Object[fields.length];  
        
        Map<String, Object> map = new HashMap<String, Object>();  
  
        try  
        {  
            // Bulk setAccessible lets private fields be read.
            Field.setAccessible(fields, true);  
            for (int i = 0; i < fieldNames.length; i++)  
            {  
  
                fieldNames[i] = fields[i].getName();  
                fieldValues[i] = fields[i].get(object); 
                Log.d(TAG, fieldNames[i] + "-> " + fieldValues[i]);
                
                map.put(fieldNames[i], fieldValues[i]); 
            }  
        }  
        catch (Exception e)  
        {  
            e.printStackTrace();  
        }  
        return map;
    }

	/**
	 * Uses the same field walk as model2Map, but List values become nested JSON arrays through
	 * list2JsonArray, which calls back into this method for each element. A null object throws
	 * here because getClass runs outside the try.
	 */
	public static JSONObject model2JSONObject(Object object){

		Field fields[] = object.getClass().getDeclaredFields();

		String[] fieldNames = new String[fields.length];

		Object[] fieldValues = new Object[fields.length];

		JSONObject jsonObject =  new JSONObject();

		try  {
			Field.setAccessible(fields, true);
			for (int i = 0; i < fieldNames.length; i++)
			{
				fieldNames[i] = fields[i].getName();
				fieldValues[i] = fields[i].get(object);

				if(fieldValues[i] instanceof List){
					// A null or empty list yields null from list2JsonArray, and put then leaves
					// that field out.
					jsonObject.put(fieldNames[i], list2JsonArray((List)fieldValues[i]));

				}else{
					Log.d(TAG, fieldNames[i] + "-> " + fieldValues[i]);
					// Other values go in as they are. As with the list case, a null value leaves
					// its field out.
					jsonObject.put(fieldNames[i], fieldValues[i]);
				}
			}
		} catch (Exception e)   {
			e.printStackTrace();
		}
		return jsonObject;

	}

	/**
	 * Returns null instead of an empty array for a null or empty list. Each element is converted
	 * by reflection, so a list of two beans gives an array of two objects keyed by their field
	 * names.
	 */
	public static JSONArray list2JsonArray(List list){

		if(list == null || list.isEmpty()){
			return null;
		}
		JSONArray arr = new JSONArray();
		for(int i=0;i<list.size();i++)
		{
			JSONObject jo = model2JSONObject(list.get(i));
			arr.put(jo);
		}
		return arr;
	}

	/**
	 * Same walk as model2Map, but with a raw Map type.
	 */
	public static Map model2StringMap(Object object){

		if (object == null)
		{
			return null;
		}

		Field fields[] = object.getClass().getDeclaredFields();

		String[] fieldNames = new String[fields.length];

		Object[] fieldValues = new Object[fields.length];

		Map map = new HashMap();

		try
		{
			Field.setAccessible(fields, true);
			for (int i = 0; i < fieldNames.length; i++)
			{

				fieldNames[i] = fields[i].getName();
				fieldValues[i] = fields[i].get(object);
				Log.d(TAG, fieldNames[i]+ "-> " + fieldValues[i]);

				map.put(fieldNames[i],fieldValues[i]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}




	/**
	 * Returns the new room's ID. It returns "" when the SDK gives back null or throws a
	 * HyphenateException; in the exception case the error code and description are logged.
	 */
	public static String createChatRoom(){
		try {
			List<String> atUserList = new ArrayList<String>();
			EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().createChatRoom("mhRoom", "doubleChatRoom", "", 10, atUserList);

			if(chatRoom != null){
				return chatRoom.getId();
			}

		} catch (HyphenateException e) {
			e.printStackTrace();
			int exceptionCode = e.getErrorCode();
			String exceptionDescription =  e.getDescription();

			Log.d(TAG, "exceptionCode="+exceptionCode+",exceptionDescription="+exceptionDescription);
		}

		return "";
	}

	public static  String URLDecode(String str) {

		// A null str throws inside the try and also ends in "".
		try {
			String s_Str = str;
			// escape lone '%' signs that are not followed by two hex digits
			s_Str = s_Str.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			// Example: "100%" was escaped to "100%25" and decodes back to "100%", while "%41" is
			// left for the decoder. URLDecoder also turns '+' into a space, so "a+b" becomes "a
			// b".
			s_Str = URLDecoder.decode(s_Str, "utf-8");
			return s_Str;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}
}
