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

    public HealthInfoClient(Context context1)
    {
        listListener = null;
        detailListener = null;
        saveListener = null;
        collectListListener = null;
        deleteListener = null;
        imageListener = null;
        context = context1;
        parser = new com.c.a.a.a.a_2();
    }

    public static Bitmap loadBitmap(String s)
    {
        Bitmap bitmap;
        if (s == null)
        {
            bitmap = null;
        } else
        {
            URL url;
            try
            {
                url = new URL(s);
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
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputstream, null, options);
                inputstream.close();
                httpurlconnection.disconnect();
                int i = options.outWidth;
                int j = options.outHeight;
                int k = 1;
                // Halve the size until both sides are below 80 px.
                while (i >= 80 || j >= 80)
                {
                    i /= 2;
                    j /= 2;
                    k <<= 1;
                }
                BitmapFactory.Options options1 = new BitmapFactory.Options();
                options1.inJustDecodeBounds = false;
                options1.inPreferredConfig = Bitmap.Config.ARGB_4444;
                options1.inSampleSize = k;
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

    public final void requestDeleteCollect(int i)
    {
        Context context1 = context;
        deleteCollectRequest = new ApiRequest();
        deleteCollectRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/delCollect?").toString());
        deleteCollectRequest.setToken("success");
        deleteCollectRequest.clearParams();
        deleteCollectRequest.addParam("id", (new StringBuilder()).append(String.valueOf(i)).toString());
        deleteCollectRequest.execute();
        deleteCollectRequest.handler = new DeleteCollectHandler(this);
    }

    public final void requestDetail(int i)
    {
        Context context1 = context;
        detailRequest = new ApiRequest();
        detailRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/findMsgContent?").toString());
        String as[] = new String[6];
        as[0] = "id";
        as[1] = "ktitle";
        as[2] = "kcontent";
        as[3] = "ndate";
        as[4] = "source";
        as[5] = "author";
        detailRequest.setExtraKeys(as);
        detailRequest.setToken("success");
        detailRequest.clearParams();
        detailRequest.addParam("id", (new StringBuilder()).append(String.valueOf(i)).toString());
        detailRequest.executeSummary();
        detailRequest.handler = new InfoDetailHandler(this);
    }

    public final void requestList(int i, int j, int k, String s)
    {
        Context context1 = context;
        listRequest = new ApiRequest();
        listRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/findMsgList?").toString());
        String as[] = new String[1];
        as[0] = "item";
        listRequest.setValues(as);
        String as1[] = new String[5];
        as1[0] = "id";
        as1[1] = "ktitle";
        as1[2] = "ndate";
        as1[3] = "knhit";
        as1[4] = "imgUrl";
        listRequest.setKeys(as1);
        listRequest.setToken("success");
        listRequest.clearParams();
        listRequest.addParam("type", (new StringBuilder()).append(String.valueOf(i)).toString());
        listRequest.addParam("page", (new StringBuilder()).append(String.valueOf(j)).toString());
        listRequest.addParam("size", (new StringBuilder()).append(String.valueOf(20)).toString());
        listRequest.addParam("createTime", s);
        listRequest.execute();
        listRequest.handler = new InfoListHandler(this, i);
    }

    public final void requestSaveCollect(int i, int j, String s)
    {
        Context context1 = context;
        saveCollectRequest = new ApiRequest();
        saveCollectRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/saveCollect?").toString());
        String as[] = new String[1];
        as[0] = "id";
        saveCollectRequest.setExtraKeys(as);
        saveCollectRequest.setToken("success");
        saveCollectRequest.clearParams();
        saveCollectRequest.addParam("id", (new StringBuilder()).append(String.valueOf(j)).toString());
        saveCollectRequest.addParam("type", (new StringBuilder()).append(String.valueOf(i)).toString());
        saveCollectRequest.addParam("userId", s);
        saveCollectRequest.execute();
        saveCollectRequest.handler = new SaveCollectHandler(this);
    }

    public final void requestCollectList(int i, int j, int k, String s, String s1)
    {
        Context context1 = context;
        collectListRequest = new ApiRequest();
        collectListRequest.setBaseUrl((new StringBuilder("http://")).append(AppState.appsHost).append("/jkezapp/findCollectList?").toString());
        String as[] = new String[1];
        as[0] = "item";
        collectListRequest.setValues(as);
        String as1[] = new String[6];
        as1[0] = "id";
        as1[1] = "ktitle";
        as1[2] = "ndate";
        as1[3] = "kid";
        as1[4] = "knhit";
        as1[5] = "imgUrl";
        collectListRequest.setKeys(as1);
        collectListRequest.setToken("success");
        collectListRequest.clearParams();
        collectListRequest.addParam("type", (new StringBuilder()).append(String.valueOf(i)).toString());
        collectListRequest.addParam("page", (new StringBuilder()).append(String.valueOf(k)).toString());
        collectListRequest.addParam("size", (new StringBuilder()).append(String.valueOf(20)).toString());
        collectListRequest.addParam("createTime", s);
        collectListRequest.addParam("userId", s1);
        collectListRequest.execute();
        collectListRequest.handler = new CollectListHandler(this, i);
    }

    public final void setDeleteListener(ListItemCallback listitemcallback)
    {
        deleteListener = listitemcallback;
    }

    public final void setListListener(ResultListener resultlistener)
    {
        listListener = resultlistener;
    }

    public final void setImageListener(ImageCallback imagecallback)
    {
        imageListener = imagecallback;
    }

    public final void setDetailListener(DetailCallback detailcallback)
    {
        detailListener = detailcallback;
    }

    public final void setSaveListener(SaveResultCallback saveresultcallback)
    {
        saveListener = saveresultcallback;
    }

    public final void setCollectListListener(ResultListener resultlistener)
    {
        collectListListener = resultlistener;
    }

    com.c.a.a.a.a_2 parser;
    private Context context;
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
