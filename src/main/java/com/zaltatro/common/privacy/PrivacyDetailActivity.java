/*
 * Shows a web page whose url and title arrive as intent extras. As the WebView reports progress,
 * it switches between a loading bar, an error bar with a retry button, and the page itself. The
 * loadFailed flag ties these together: the page client sets it on an error, the retry listener
 * clears it, and both back navigation and showing content check it. Page scripts can call an
 * object named "external" to open a link in another app, but only while the current page's host
 * matches the starting url's host. File inputs open a gallery or the system picker, and
 * onActivityResult hands the chosen URIs back to the saved WebView callback under request codes
 * 101, 103 and 104.
 */
package com.zaltatro.common.privacy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.msgchat.image.entity.ImageItem;
import com.zaltatro.android.app.msgchat.picture.PictureUriUtils;
import com.zaltatro.android.gallery.GalleryBuilder;
import com.zaltatro.android.gallery.GalleryItem;
import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.view.web.DataCollectWebExternal;
import com.zaltatro.common.datacollect.view.web.DataCollectWebView;
import com.zaltatro.common.datacollect.view.web.DataCollectWebViewClient;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGFile;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGTransImageButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivacyDetailActivity
  extends Activity
  implements View.OnClickListener
{
  RelativeLayout titleBar = null;
  


  /**
   * Its type requires the layout's web_view to be a DataCollectWebView. It is set to null in
   * onDestroy, and the page client checks for that before showing content.
   */
  private DataCollectWebView webView = null;
  private View loadingBar = null;
  




  private View refreshBar = null;
  private TextView titleText = null;
  
  /**
   * readIntentExtras replaces this with the intent extra, so it may end up null; onCreate loads
   * nothing when it is null or empty.
   */
  private String url = "";
  private String title = "";
  
  /**
   * Pending answers to the page's file input. Each is cleared after one onReceiveValue, so a
   * result is delivered at most once. The chrome client here assigns only the array form.
   */
  private ValueCallback<Uri> fileChooserCallback;
  private ValueCallback<Uri[]> multiFileChooserCallback;
  private View.OnClickListener retryListener = new View.OnClickListener()
  {
    @TargetApi(11)
    public void retryLoad(View v) {
      // Retries only when a network is available; otherwise a toast is shown and the error bar
      // stays.
      if (DisplayUtils.isNetworkAvailable(getApplicationContext()))
      {
        // The flag is cleared before loading so that onPageFinished reveals the page if this
        // attempt succeeds.
        loadFailed = false;
        showLoading();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
      }
      else {
        ToastUtils.showToast(PrivacyDetailActivity.this, R.string.kg_no_available_network);
      }
    }
    

    @Override
    public void onClick(View v)
    {
      try
      {
        DataCollector.getInstance().trackClick(v);
      }
      catch (Throwable e) {}
      
      retryLoad(v);
    } };
  
  /**
   * Set to true by onReceivedError and reset only by a retry. While it is true, onPageFinished
   * never shows the page, and back finishes the activity instead of moving back in history.
   */
  private boolean loadFailed = false;
  
  @Override
  @TargetApi(11)
  public void onCreate(Bundle savedInstanceState)
  {
    if (KGLog.isDebug) {
      KGLog.print("PrivacyDetailActivity", "onCreate!");
    }
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.privacy_activity);
    titleBar = ((RelativeLayout)findViewById(R.id.common_title_bar));
    DisplayUtils.setupTitleBar(titleBar, this);
    // Extras are read before bindViews because bindViews puts the title into the bar. setupWebView
    // must run before the first loadUrl so the clients and the bridge are already in place.
    readIntentExtras();
    bindViews();
    setupWebView();
    if (!TextUtils.isEmpty(url)) {
      showLoading();
      webView.loadUrl(url);
    }
  }
  
  private void setupWebView() {
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
    

    WebSettings webSetting = webView.getSettings();
    webSetting.setJavaScriptEnabled(true);
    webSetting.setDefaultTextEncodingName("utf-8");
    webSetting.setSupportZoom(false);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setSavePassword(false);
    // The app cache limit is 8388608 bytes, which is 8 MiB. The cache path is set several times in
    // this method, and the last call, to the private "cache" directory from getDir, is the one
    // left in effect.
    webView.getSettings().setAppCacheMaxSize(8388608L);
    String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
    webView.getSettings().setAppCachePath(appCachePath);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    if (Build.VERSION.SDK_INT >= 17) {
      webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }
    if (Build.VERSION.SDK_INT >= 21) {
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
      webView.getSettings().setMixedContentMode(0);
    }
    

    // Exposes the bridge to page scripts as window.external; its two-argument superCall is the
    // only route to openUrl.
    webView.addJavascriptInterface(new JavaWebExternal(), "external");
    webView.setWebViewClient(new PageClient());
    
    WebChromeClient chromeClient = new FileChooserClient();
    webView.setWebChromeClient(chromeClient);
    webSetting.setAppCachePath(getCacheDir().getAbsolutePath());
    

    try
    {
      webSetting.setAppCacheEnabled(true);
      // getDir with mode 0 creates the directory if it is missing. Failures here are only printed,
      // so the rest of the setup still runs.
      webSetting.setAppCachePath(getDir("cache", 0).getAbsolutePath());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      webSetting.setDatabaseEnabled(true);
      webSetting.setDatabasePath(getDir("database", 0).getAbsolutePath());

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    webSetting.setDomStorageEnabled(true);
    webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
  }
  
  private void bindViews()
  {
    webView = ((DataCollectWebView)findViewById(R.id.web_view));
    loadingBar = findViewById(R.id.loading_bar);
    refreshBar = findViewById(R.id.refresh_bar);
    
    View refreshButton = refreshBar.findViewById(R.id.btn_refresh);
    refreshButton.setOnClickListener(retryListener);
    titleText = ((TextView)findViewById(R.id.common_title_bar_text));
    titleText.setText(title);
    KGTransImageButton backTv = (KGTransImageButton)findViewById(R.id.common_title_bar_btn_back);
    backTv.setColorFilter(getResources().getColor(R.color.skin_basic_widget));
    backTv.setOnClickListener(this);
  }
  
  private void readIntentExtras() {
    url = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");
  }
  
  /**
   * JavaScript bridge registered as "external". Its calls arrive on a WebView background thread,
   * not the UI thread.
   */
  class JavaWebExternal extends DataCollectWebExternal
  {
    JavaWebExternal() {}
    
    @Override
    @JavascriptInterface
    public String superCall(int number)
    {
      return "";
    }
    

    @Override
    @JavascriptInterface
    public String superCall(int number, final String paramsJson)
    {
      // openUrl reads the WebView, which answers on its own thread only.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          openUrl(paramsJson);
        }
      });
      return "";
    }
  }
  
  public void onClickImplOnPrivacyDetailActivity(View view)
  {
    if (view.getId() == R.id.common_title_bar_btn_back) {
      boolean isLicensePage = PrivacyUtil.URL_LIST.contains(webView.getUrl());
      // Goes back in web history only when there is history, no load error, and the current page
      // is not in PrivacyUtil.URL_LIST; otherwise the activity finishes.
      if ((webView != null) && (!loadFailed) && (webView.canGoBack()) && (!isLicensePage)) {
        webView.goBack();
      } else
        finish(); 
    }
  }
  
  /**
   * In each of these three helpers exactly one view is visible, and the other two are INVISIBLE,
   * so they keep their layout space.
   */
  private void showLoading() {
    loadingBar.setVisibility(View.VISIBLE);
    refreshBar.setVisibility(View.INVISIBLE);
    webView.setVisibility(View.INVISIBLE);
  }
  
  private void showError() {
    refreshBar.setVisibility(View.VISIBLE);
    loadingBar.setVisibility(View.INVISIBLE);
    webView.setVisibility(View.INVISIBLE);
  }
  
  private void showContent() {
    webView.setVisibility(View.VISIBLE);
    refreshBar.setVisibility(View.INVISIBLE);
    loadingBar.setVisibility(View.INVISIBLE);
  }
  
  private class PageClient
    extends DataCollectWebViewClient
  {
    private PageClient()
    {
      super();
    }
    
    @Override
    @TargetApi(11)
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      // Every link is loaded in this same WebView, and returning true keeps the default handling
      // from passing it to another app.
      view.loadUrl(url);
      return true;
    }
    

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Replaces the failed page with an empty one so that the WebView's own error page never
      // shows.
      view.loadData("<html><p></p></html>", "text/html", "utf-8");
      
      showError();
      // This is set after loadData, which loads asynchronously, so the flag is already true when
      // onPageFinished fires for the blank page and the error bar stays.
      loadFailed = true;
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
      super.onPageFinished(view, url);
      if ((!loadFailed) && (webView != null)) {
        showContent();
      }
    }
  }
  
  private List<GalleryItem> toGalleryItems(List<String> acceptTypes)
  {
    return GalleryItem.fromMimeTypes(acceptTypes);
  }
  
  private void openChooser(boolean openCamera, List<String> acceptTypes, boolean multiple)
  {
    List<GalleryItem> items = toGalleryItems(acceptTypes);
    if (items.isEmpty()) {
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType((acceptTypes != null) && (acceptTypes.size() == 1) ? (String)acceptTypes.get(0) : "*/*");
      // The picker starts only if some activity can handle the intent, and its result comes back
      // as request 101.
      boolean hasChooser = DisplayUtils.canHandleIntent(this, intent);
      if (hasChooser) {
        try {
          startActivityForResult(intent, 101);
        } catch (Exception e) {
          KGLog.logException(e);
        }
      }
    } else if (openCamera) {
      GalleryBuilder.with(this).setItems(items).singleChoice().start(103);
    } else if (multiple) {
      GalleryBuilder.with(this).setItems(items).start(104);
    } else
      GalleryBuilder.with(this).setItems(items).singleChoice().start(104);
  }
  
  private ArrayList<String> parseAcceptTypes(String[] acceptTypes) {
    ArrayList<String> types = new ArrayList();
    if ((acceptTypes != null) && (acceptTypes.length > 0)) {
      int i = 0;
      for (int len = acceptTypes.length; i < len; i++) {
        if (!TextUtils.isEmpty(acceptTypes[i])) {
          String[] acceptTypesArray = acceptTypes[i].split(",");
          if (acceptTypesArray.length > 0) {
            for (int j = 0; j < acceptTypesArray.length; j++) {
              if (!TextUtils.isEmpty(acceptTypesArray[j])) {
                types.add(acceptTypesArray[j]);
              }
            }
          }
        }
      }
    }
    return types;
  }
  
  public class FileChooserClient extends WebChromeClient
  {
    public FileChooserClient() {}
    
    @Override
    @SuppressLint({"NewApi"})
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
    {
      // Saved before the chooser opens so that onActivityResult can answer it. Returning true
      // tells the WebView that the chooser is handled and the callback will be called.
      PrivacyDetailActivity.this.multiFileChooserCallback = filePathCallback;
      ArrayList<String> acceptTypes = null;
      boolean multiple = false;
      if (fileChooserParams != null) {
        String[] acceptTypesArray = fileChooserParams.getAcceptTypes();
        if ((acceptTypesArray != null) && (acceptTypesArray.length > 0)) {
          acceptTypes = PrivacyDetailActivity.this.parseAcceptTypes(acceptTypesArray);
        }
        int mode = fileChooserParams.getMode();
        // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE; every other mode picks a single file.
        multiple = mode == 1;
      }
      // openCamera is always false from here, so this path ends in request 101 or 104.
      openChooser(false, acceptTypes, multiple);
      return true;
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (KGLog.isDebug) {
      KGLog.debug("PrivacyDetailActivity", "requestCode = " + requestCode + ", resultCode = " + resultCode);
    }
    Uri uri;
    String path; if (requestCode == 101) {
      uri = null;
      // -1 is Activity.RESULT_OK. For any other result, uri stays null and the callback still
      // receives null or an empty array, so the page's chooser is closed.
      if (resultCode == -1) {
        if ((fileChooserCallback == null) && (multiFileChooserCallback == null)) {
          return;
        }
        if (data != null) {
          uri = data.getData();
          if (uri != null) {
            // A content URI is turned into a file path and then back into a file URI; if no path
            // is found, the pick is reported as nothing.
            path = getPathFromUri(this, uri);
            uri = !TextUtils.isEmpty(path) ? Uri.fromFile(new KGFile(path)) : null;
          }
        }
      }
      // The array callback takes priority: a single pick is wrapped in a one-element array, and no
      // pick becomes an empty array.
      if (multiFileChooserCallback != null) {
        multiFileChooserCallback.onReceiveValue(uri != null ? new Uri[] {uri} : new Uri[0]);
        multiFileChooserCallback = null;
        return;
      }
      fileChooserCallback.onReceiveValue(uri);
      fileChooserCallback = null;
    }
    else if (requestCode == 103) {
      uri = null;
      if (resultCode == -1) {
        if (fileChooserCallback == null) {
          return;
        }
        if (data != null) {
          uri = data.getData();
        }
      }
      fileChooserCallback.onReceiveValue(uri);
      fileChooserCallback = null;
    } else if (requestCode == 104) {
      Uri[] uris = new Uri[0];
      if (resultCode == -1) {
        if (multiFileChooserCallback == null) {
          return;
        }
        if (data != null) {
          // The gallery returns its picks as a serializable list of ImageItem under
          // "key_send_multi_images", and each path becomes a file URI.
          List<ImageItem> sendImages = (List<ImageItem>)data.getSerializableExtra("key_send_multi_images");
          List<Uri> imagePaths = new ArrayList();
          for (ImageItem item : sendImages)
          {
            imagePaths.add(Uri.fromFile(new File(item.getPath())));
          }
          uris = (Uri[])imagePaths.toArray(uris);
        }
      }
      multiFileChooserCallback.onReceiveValue(uris);
      multiFileChooserCallback = null;
    }
  }
  
  @SuppressLint({"NewApi"})
  public static String getPathFromUri(Context context, Uri uri)
  {
    // Document URIs exist only from API 19 on; on older devices, content and file URIs take the
    // later branches.
    boolean isKitKat = Build.VERSION.SDK_INT >= 19;
    
    if ((isKitKat) && (DocumentsContract.isDocumentUri(context, uri)))
    {
      if (PictureUriUtils.isExternalStorageDocument(uri))
      {
        String docId = DocumentsContract.getDocumentId(uri);
        // A document id such as "primary:DCIM/a.jpg" gives the external storage directory plus
        // "/DCIM/a.jpg". Ids on any other volume fall through and return null.
        String[] split = docId.split(":");
        String type = split[0];
        if ("primary".equalsIgnoreCase(type))
          return Environment.getExternalStorageDirectory() + "/" + split[1];
      }
      else if (PictureUriUtils.isDownloadsDocument(uri))
      {
        String id = DocumentsContract.getDocumentId(uri);
        // The downloads document id is parsed as a long and appended to the public downloads URI;
        // a non-numeric id throws NumberFormatException to the caller.
        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id).longValue());
        
        return PictureUriUtils.getDataColumn(context, contentUri, null, null);
      }
      else if (PictureUriUtils.isMediaDocument(uri))
      {
        String docId = DocumentsContract.getDocumentId(uri);
        // A media id such as "image:42" selects the images table and queries _id=42 for its data
        // path. An unknown prefix leaves contentUri null.
        String[] split = docId.split(":");
        String type = split[0];
        Uri contentUri = null;
        if ("image".equals(type))
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        else if ("video".equals(type))
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        else if ("audio".equals(type))
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = "_id=?";
        String[] selectionArgs = {split[1]};
        
        return PictureUriUtils.getDataColumn(context, contentUri, selection, selectionArgs);
      }
    }
    else if ("content".equalsIgnoreCase(uri.getScheme()))
    {
      return PictureUriUtils.getDataColumn(context, uri, null, null);
    }
    else if ("file".equalsIgnoreCase(uri.getScheme()))
    {
      return uri.getPath();
    }
    return null;
  }
  

  @Override
  protected void onDestroy()
  {
    if (KGLog.isDebug) {
      KGLog.print("PrivacyDetailActivity", "onDestroy!");
    }
    super.onDestroy();
    // The WebView is emptied, destroyed and dereferenced, so the page client's null check keeps it
    // from being used afterward.
    if (webView != null) {
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }
  
  public void openUrl(String paramsJson)
  {
    // Called through the bridge with JSON of the form {"url": "..."}. A missing "url" key makes
    // getString throw, and that exception is ignored below.
    if (TextUtils.isEmpty(paramsJson)) {
      return;
    }
    String url = "";
    try {
      JSONObject jsonObject = new JSONObject(paramsJson);
      url = jsonObject.getString("url");
      if (TextUtils.isEmpty(url)) {
        return;
      }
      // Only a page on the host that the app opened may open a link outside.
      if (!TextUtils.equals(Uri.parse(this.url).getHost(), Uri.parse(webView.getUrl()).getHost())) {
        return;
      }
      // Hands the link to whatever app handles ACTION_VIEW for it; any failure, including no such
      // app, is swallowed below.
      Intent openUrl = new Intent();
      openUrl.setAction("android.intent.action.VIEW");
      String contentUrl = url;
      Uri content_url = Uri.parse(contentUrl);
      openUrl.setData(content_url);
      startActivity(openUrl);
    }
    catch (Exception localException) {}
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean isLicensePage = PrivacyUtil.URL_LIST.contains(webView.getUrl());
    // Key code 4 is KeyEvent.KEYCODE_BACK, and the same rule as the title bar's back button
    // decides between going back in history and finishing.
    if (keyCode == 4) {
      if ((webView != null) && (!loadFailed) && (webView.canGoBack()) && (!isLicensePage)) {
        webView.goBack();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }



  @Override
  public void onClick(View v) {
    try {
      // Tracking errors of any kind are swallowed so that the click is always handled.
      DataCollector.getInstance().trackClick(v);
    } catch (Throwable localThrowable) {
    }
    onClickImplOnPrivacyDetailActivity(v);
  }
}
