/*
 * Loads a group's latest chat records in the background and hands them to a Handler.
 * doInBackground posts a form with Method, uid and gid to the URL in the first param through
 * HttpRequest. It then reads the body, parses the JSON and turns each "data" entry into a
 * ChatMessage according to its mime prefix. onPostExecute, on the UI thread, sends the list to the
 * handler as message 10, or shows the server's message as a toast when there is no list.
 */
package com.solvotro.chatrecord;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.ChatMessage;
import com.solvotro.base.UserInfo;
import com.solvotro.service.Tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupChatRecordTask extends AsyncTask {
    private Context context;
    private Handler handler;
    private UserInfo loginUserInfo;
    private String gid;
    /**
     * Written in the background from the response's "message" field and read in onPostExecute. It
     * is unset when the status is not 200 or the request fails before that field is read.
     */
    private String resultMessage;


    public GroupChatRecordTask(Context context, Handler handler, String gid) {
        this.context = context;
        this.handler = handler;
        this.gid = gid;

		// The logged-in user is read once here; its id is sent as uid and compared with each
		// record's uid.
		loginUserInfo = UserInfo.getInstance(context);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The cast needs the executed array to be a String[] at runtime, and its first element is
        // the endpoint URL.
        return (Object)this.loadGroupRecords((String[]) params);
    }

    private List loadGroupRecords(String... params) {
        HttpRequest request2 = new HttpRequest(params[0], context);
        HttpPost httpPost = request2.httpPost;
        HttpClient httpClient = request2.httpClient;
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("Method", "GetLatestChatReocrdByGidNew"));
        values.add(new BasicNameValuePair("uid", loginUserInfo.getUserId()));
        values.add(new BasicNameValuePair("gid", this.gid));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(values, HTTP.UTF_8));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Any status other than 200 skips parsing and the method ends with null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse
                        .getEntity().getContent()));
                // Lines are joined without separators, which JSON tolerates.
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader
                        .readLine()) {
                    stringBuilder.append(line);
                }

                Tool.SysetmOut("str=" + stringBuilder.toString());
                JSONObject jsonObject = new JSONObject(Tool.getJsonStr(stringBuilder.toString()));
                List<ChatMessage> msglist = new ArrayList<ChatMessage>();
                resultMessage = jsonObject.getString("message");
                // A result other than 1 returns null, so onPostExecute toasts the message read
                // just above. An empty "data" array still returns an empty, non-null list.
                if (1 == jsonObject.getInt("result")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int count = jsonArray.length();
                    for (int j = 0; j < count; j++) {
                        // getString throws for a missing key, and the JSONException ends the whole
                        // load with null, so one incomplete record drops every record.
                        JSONObject obj = (JSONObject) jsonArray.opt(j);
                        ChatMessage chatMessage = new ChatMessage();
                        String userid = obj.getString("uid");
                        String mime = obj.getString("mime");
                        chatMessage.setGenDate(obj.getString("gendate"));
                        chatMessage.setName(obj.getString("name"));
                        chatMessage.setFigure(obj.getString("figure"));
                        chatMessage.setImageUrl(obj.getString("imgurl"));
                        chatMessage.setUserId(userid);
                        // Records whose uid equals the logged-in user's id are marked as not from
                        // others.
                        if(userid.equals(loginUserInfo.getUserId())) // 爲本人那邊
                            chatMessage.setFromOther(false);
                        else
                            chatMessage.setFromOther(true);
                        // Content is routed by mime prefix; a mime that matches none of these
                        // keeps only the common fields but is still added.
                        if (mime.startsWith("text")) {
                            chatMessage.setText(obj.getString("content"));
                            chatMessage.setVoicePath("");
                            chatMessage.setGift("");
                            chatMessage.setPicture("");
                        }
                        else if (mime.startsWith("audio")) {
                            chatMessage.setVoicePath(obj.getString("content"));
                            chatMessage.setText("");
                            // A double quote is appended to the length, so "5" becomes 5".
                            chatMessage.setVoiceLength(obj.getString("length") + "\"");
                            chatMessage.setGift("");
                            chatMessage.setPicture("");
                        }
                        else if (mime.startsWith("gift")) {
                            // Only the text before the first '|' is kept, so "a|b" gives "a";
                            // content with no '|' is kept whole.
                            chatMessage.setGift(obj.getString("content").split("\\|")[0]);
                            chatMessage.setMessageType("groupgoldgift");
                            chatMessage.setPicture("");
                        }
                        else if (mime.startsWith("pic")) {
                            chatMessage.setPicture(obj.getString("content"));
                            chatMessage.setMessageType("picture");
                            chatMessage.setGift("");
                            chatMessage.setVoicePath("");
                            chatMessage.setText("");
                        }
                        msglist.add(chatMessage);
                    }
                    // The list is returned two seconds after parsing; an interrupt during that
                    // wait returns null instead.
                    Thread.sleep(2 * 1000L);
                    return msglist;
                } else {
                    return null;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (result != null) {
            Message message = handler.obtainMessage();
            message.what = 10;
            message.obj = (List) result;
            handler.sendMessage(message);
        } else {
            Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

}
