/*
 * Loads the logged-in user's latest topic chat records in the background and hands them to a
 * Handler. doInBackground posts a form with Method, uid and the topic "A1/" plus the user's id to
 * the URL in the first param. It then parses the JSON reply into ChatMessage objects typed by mime
 * prefix. onPostExecute, on the UI thread, sends the list as message 10, or toasts the server's
 * message when no list was produced.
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

public final class TopicChatRecordTask extends AsyncTask {
    private Context context;
    private Handler handler;
    private UserInfo loginUserInfo;
    /**
     * Set from the response's "message" field during the background work and shown by
     * onPostExecute; it is unset if the status is not 200 or the request fails before that field
     * is read.
     */
    private String resultMessage;


    public TopicChatRecordTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

		// The logged-in user supplies both the uid and the topic, and is the reference for
		// deciding whether a record came from someone else.
		loginUserInfo = UserInfo.getInstance(context);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The executed array must be a String[] at runtime for this cast; element 0 is the
        // endpoint URL.
        return (Object)this.loadTopicRecords((String[]) params);
    }

    private List loadTopicRecords(String... params) {
        HttpRequest request2 = new HttpRequest(params[0], context);
        HttpPost httpPost = request2.httpPost;
        HttpClient httpClient = request2.httpClient;
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<BasicNameValuePair> values = new ArrayList<BasicNameValuePair>();
        values.add(new BasicNameValuePair("Method", "GetLatestChatReocrdByTopic"));
        values.add(new BasicNameValuePair("uid", loginUserInfo.getUserId()));
        // The topic is derived from the user id: for user id 42 it is "A1/42".
        values.add(new BasicNameValuePair("topic", "A1/" + loginUserInfo.getUserId()));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(values, HTTP.UTF_8));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            // Non-200 replies are not parsed and lead to a null result.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse
                        .getEntity().getContent()));
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader
                        .readLine()) {
                    stringBuilder.append(line);
                }

                Tool.SysetmOut("str=" + stringBuilder.toString());
                JSONObject jsonObject = new JSONObject(Tool.getJsonStr(stringBuilder.toString()));
                List<ChatMessage> msglist = new ArrayList<ChatMessage>();
                resultMessage = jsonObject.getString("message");
                // Only result 1 builds a list; any other value returns null and onPostExecute
                // toasts the message read just above. An empty "data" array gives an empty,
                // non-null list.
                if (1 == jsonObject.getInt("result")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int count = jsonArray.length();
                    for (int j = 0; j < count; j++) {
                        // A record missing any key read with getString throws a JSONException,
                        // which makes the whole load return null.
                        JSONObject obj = (JSONObject) jsonArray.opt(j);
                        ChatMessage chatMessage = new ChatMessage();
                        String userid = obj.getString("uid");
                        String mime = obj.getString("mime");
                        chatMessage.setGenDate(obj.getString("gendate"));
                        chatMessage.setName(obj.getString("name"));
                        chatMessage.setFigure(obj.getString("figure"));
                        chatMessage.setImageUrl(obj.getString("imgurl"));
                        chatMessage.setUserId(userid);
                        if(userid.equals(loginUserInfo.getUserId())) // 爲本人那邊
                            chatMessage.setFromOther(false);
                        else
                            chatMessage.setFromOther(true);
                        // The mime prefix picks which fields carry the content; an unrecognized
                        // mime still adds a record with only the shared fields filled.
                        if (mime.startsWith("text")) {
                            chatMessage.setText(obj.getString("content"));
                            chatMessage.setVoicePath("");
                            chatMessage.setGift("");
                            chatMessage.setPicture("");
                        }
                        else if (mime.startsWith("audio")) {
                            chatMessage.setVoicePath(obj.getString("content"));
                            chatMessage.setText("");
                            // Length "5" is stored as 5" with a trailing double quote.
                            chatMessage.setVoiceLength(obj.getString("length") + "\"");
                            chatMessage.setGift("");
                            chatMessage.setPicture("");
                        }
                        else if (mime.startsWith("gift")) {
                            // Keeps the part of the content before the first '|': "a|b" becomes
                            // "a".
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
                    // The result is held back two seconds; an interrupt during the wait gives
                    // null.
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
