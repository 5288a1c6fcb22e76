/*
 * Sends the health-article and favourites requests to the app server and routes their replies to
 * one listener per operation. Each request method builds a fresh ApiRequest against a URL made
 * from AppState.appsHost and a /jkezapp path, stores it in a field, executes it and then attaches
 * a Handler. That Handler later reads the same field and the matching listener field on this
 * object. Because each operation has one request field, a second call replaces the request that
 * the earlier call's handler will read. loadBitmap is a separate, blocking image download.
 */
package com.ralvalix.healthInformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HealthInfoClient
{

    public HealthInfoClient(Context context)
    {
        // Listeners start null, so the handlers skip every callback until a setter is called.
        listListener = null;
        detailListener = null;
        saveListener = null;
        collectListListener = null;
        deleteListener = null;
        imageListener = null;
        this.context = context;
        parser = new com.c.a.a.a.a_2();
    }

    /**
     * Downloads an image twice: first to read only its size, then to decode it at a reduced sample
     * size so the bitmap stays small. It returns null for a null or malformed URL or on any I/O
     * error. It does network I/O in the calling thread, so it belongs off the Android main thread,
     * as ImageLoadThread runs it.
     */
    public static Bitmap loadBitmap(String imageUrl)
    {
        Bitmap bitmap;
        if (imageUrl == null)
        {
            bitmap = null;
        } else
        {
            URL url;
            try
            {
                url = new URL(imageUrl);
            }
            catch (MalformedURLException malformedurlexception)
            {
                malformedurlexception.printStackTrace();
                return null;
            }
            bitmap = null;
            try
            {
                HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
                httpurlconnection.setDoInput(true);
                httpurlconnection.connect();
                InputStream inputstream = httpurlconnection.getInputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeStream fill outWidth and outHeight without
                // allocating pixels; that stream is then used up, which is why a second connection
                // is opened.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputstream, null, options);
                inputstream.close();
                httpurlconnection.disconnect();
                int width = options.outWidth;
                int height = options.outHeight;
                // For a 500x300 image the loop goes 250x150 (2), 125x75 (4), 62x37 (8), so
                // inSampleSize is 8; if the size could not be read, the sides are -1 and the
                // sample stays 1.
                int sampleSize = 1;
                // Halve the size until both sides are below 80 px.
                while (width >= 80 || height >= 80)
                {
                    width /= 2;
                    height /= 2;
                    sampleSize <<= 1;
                }
                BitmapFactory.Options options1 = new BitmapFactory.Options();
                options1.inJustDecodeBounds = false;
                // ARGB_4444 stores two bytes per pixel instead of four, which halves the memory
                // the decoded image takes.
                options1.inPreferredConfig = Bitmap.Config.ARGB_4444;
                options1.inSampleSize = sampleSize;
                HttpURLConnection httpurlconnection1 = (HttpURLConnection)url.openConnection();
                try
                {
                    httpurlconnection1.setDoInput(true);
                    httpurlconnection1.connect();
                    InputStream inputstream1 = httpurlconnection1.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputstream1, null, options1);
                    inputstream1.close();
                }
                finally
                {
                    // The second connection is closed even when decoding throws.
                    httpurlconnection1.disconnect();
                }
                return bitmap;
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Asks the server to remove favourite id; the reply goes to DeleteCollectHandler, which calls
     * deleteListener.
     */
    public final void requestDeleteCollect(int id)
    {
        deleteCollectRequest = new ApiRequest();
        deleteCollectRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/delCollect?").toString());
        deleteCollectRequest.setToken("success");
        deleteCollectRequest.clearParams();
        deleteCollectRequest.addParam("id", (new StringBuilder()).append(String.valueOf(id)).toString());
        deleteCollectRequest.execute();
        deleteCollectRequest.handler = new DeleteCollectHandler(this);
    }

    /**
     * Fetches one article by id with executeSummary instead of execute; InfoDetailHandler then
     * reads the summary and passes a HealthCollect to detailListener.
     */
    public final void requestDetail(int id)
    {
        detailRequest = new ApiRequest();
        detailRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/findMsgContent?").toString());
        String extraKeys[] = new String[6];
        extraKeys[0] = "id";
        extraKeys[1] = "ktitle";
        extraKeys[2] = "kcontent";
        extraKeys[3] = "ndate";
        extraKeys[4] = "source";
        extraKeys[5] = "author";
        detailRequest.setExtraKeys(extraKeys);
        detailRequest.setToken("success");
        detailRequest.clearParams();
        detailRequest.addParam("id", (new StringBuilder()).append(String.valueOf(id)).toString());
        detailRequest.executeSummary();
        detailRequest.handler = new InfoDetailHandler(this);
    }

    /**
     * Requests one page of articles of the given type. The "item" value and the five keys set here
     * are the names that InfoListHandler later reads through getItems and getValue before it hands
     * the rows to listListener.
     */
    public final void requestList(int type, int page, int pageSize, String createTime)
    {
        listRequest = new ApiRequest();
        listRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/findMsgList?").toString());
        String values[] = new String[1];
        values[0] = "item";
        listRequest.setValues(values);
        String keys[] = new String[5];
        keys[0] = "id";
        keys[1] = "ktitle";
        keys[2] = "ndate";
        keys[3] = "knhit";
        keys[4] = "imgUrl";
        listRequest.setKeys(keys);
        listRequest.setToken("success");
        listRequest.clearParams();
        listRequest.addParam("type", (new StringBuilder()).append(String.valueOf(type)).toString());
        listRequest.addParam("page", (new StringBuilder()).append(String.valueOf(page)).toString());
        listRequest.addParam("size", (new StringBuilder()).append(String.valueOf(20)).toString());
        listRequest.addParam("createTime", createTime);
        listRequest.execute();
        listRequest.handler = new InfoListHandler(this, type);
    }

    /**
     * Saves article id of the given type as a favourite for userId; SaveCollectHandler reports the
     * result to saveListener.
     */
    public final void requestSaveCollect(int type, int id, String userId)
    {
        saveCollectRequest = new ApiRequest();
        saveCollectRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/saveCollect?").toString());
        String extraKeys[] = new String[1];
        extraKeys[0] = "id";
        saveCollectRequest.setExtraKeys(extraKeys);
        saveCollectRequest.setToken("success");
        saveCollectRequest.clearParams();
        saveCollectRequest.addParam("id", (new StringBuilder()).append(String.valueOf(id)).toString());
        saveCollectRequest.addParam("type", (new StringBuilder()).append(String.valueOf(type)).toString());
        saveCollectRequest.addParam("userId", userId);
        saveCollectRequest.execute();
        saveCollectRequest.handler = new SaveCollectHandler(this);
    }

    /**
     * Works like requestList but asks for one user's favourites, adding userId and the kid key
     * that carries the article id; CollectListHandler delivers the rows to collectListListener.
     */
    public final void requestCollectList(int type, int pageSize, int page, String createTime, String userId)
    {
        collectListRequest = new ApiRequest();
        collectListRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/findCollectList?").toString());
        String values[] = new String[1];
        values[0] = "item";
        collectListRequest.setValues(values);
        String keys[] = new String[6];
        keys[0] = "id";
        keys[1] = "ktitle";
        keys[2] = "ndate";
        keys[3] = "kid";
        keys[4] = "knhit";
        keys[5] = "imgUrl";
        collectListRequest.setKeys(keys);
        collectListRequest.setToken("success");
        collectListRequest.clearParams();
        collectListRequest.addParam("type", (new StringBuilder()).append(String.valueOf(type)).toString());
        collectListRequest.addParam("page", (new StringBuilder()).append(String.valueOf(page)).toString());
        collectListRequest.addParam("size", (new StringBuilder()).append(String.valueOf(20)).toString());
        collectListRequest.addParam("createTime", createTime);
        collectListRequest.addParam("userId", userId);
        collectListRequest.execute();
        collectListRequest.handler = new CollectListHandler(this, type);
    }

    /**
     * Each setter replaces the single listener for its operation; passing null silences that
     * operation's callbacks.
     */
    public final void setDeleteListener(ListItemCallback listener)
    {
        deleteListener = listener;
    }

    public final void setListListener(ResultListener listener)
    {
        listListener = listener;
    }

    public final void setImageListener(ImageCallback listener)
    {
        imageListener = listener;
    }

    public final void setDetailListener(DetailCallback listener)
    {
        detailListener = listener;
    }

    public final void setSaveListener(SaveResultCallback listener)
    {
        saveListener = listener;
    }

    public final void setCollectListListener(ResultListener listener)
    {
        collectListListener = listener;
    }

    com.c.a.a.a.a_2 parser;
    private Context context;
    /**
     * The request fields are read back by the handlers when replies arrive, so they must stay set
     * until then.
     */
    ApiRequest listRequest;
    ResultListener listListener;
    ApiRequest detailRequest;
    DetailCallback detailListener;
    ApiRequest saveCollectRequest;
    SaveResultCallback saveListener;
    ApiRequest collectListRequest;
    ResultListener collectListListener;
    ApiRequest deleteCollectRequest;
    ListItemCallback deleteListener;
    ImageCallback imageListener;
}
