/*
 * Sends the app's HTTP requests through the shared Novate client and API service that
 * StudyHouseKeeperApp holds, and hands each response back to a caller's HttpResultListener. Each
 * request method builds one call (GET, POST, PUT or DELETE with form parameters, a JSON body, or a
 * multipart upload) and subscribes a BaseSubscriber built with the application context. That
 * subscriber reads the whole body as a string, maps it with Gson onto the requested class and
 * passes the object on. A network error or a failed body read reaches the listener as null, so
 * callers must treat null as failure. The download method is separate: it saves a file and only
 * logs the outcome.
 */
package com.calnerix.studyhousekeeper.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calnerix.studyhousekeeper.StudyHouseKeeperApp;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Throwable;
import com.tamic.novate.download.DownLoadCallBack;
import com.tamic.novate.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The class holds no per-call state: every method is static and shares only the isLog switch and
 * the singletons from StudyHouseKeeperApp. Callers therefore use it without an instance, and
 * several requests can be in flight at once.
 */
public class NovateHttp {
    /**
     * Switches the debug logging in the request callbacks; while it is false, none of the guarded
     * Log calls run. The download callbacks log whatever its value.
     */
    private static boolean isLog = false;

    private NovateHttp.HttpResultListener mHttpResultListener;

    public static final String baseUrl = "https://www.library-host.example/";
    public static final String baseWXUrl = "https://api.weixin.qq.com/";

    /**
     * Http操作回调
     */
    public interface HttpResultListener {
        /**
         * Http返回数据结果回调
         */
        public <T>void httpResult(T t);
    }

    /**
     * Sends a POST asynchronously and returns at once, so the result arrives later through
     * httpResultListener. The map must not be null because its size is read to pick the service
     * overload. An empty map uses Post(module) with no parameters; any other map uses Post(module,
     * map).
     */
    public static <T> void httpPostAction(final String module, Map<String,String> map, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
		if (isLog){
            Log.d("http", "map:" + map.toString());
		}
        // Example: an empty map sends Post(module), while a map holding "id" to "3" sends
        // Post(module, map) with that one entry.
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(map.size() == 0 ? StudyHouseKeeperApp.getInstance().getMyAPIInstance().Post(module):StudyHouseKeeperApp.getInstance().getMyAPIInstance().Post(module,map), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().getApplicationContext()) {
			// Failure path: the module name and error details are logged only when isLog is set,
			// and then the listener gets null, the same value a read failure gives.
			@Override
			public void onError(Throwable throwable) {
				if(isLog)
                    Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
				httpResultListener.httpResult(null);
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					// bytes() reads the entire body into memory, and a body can be consumed only
					// once. The String constructor decodes it with the platform default charset,
					// which is UTF-8 on Android.
					String jstr = new String(responseBody.bytes());
					if(isLog)
                        Log.d("http", "responseBody:" + jstr);
					Gson gson = new Gson();
					// Gson maps the JSON text onto tclass. The listener method is itself generic,
					// so the receiving code gets the value without the tclass type and has to cast
					// it.
					T t = gson.fromJson(jstr, tclass);
					httpResultListener.httpResult(t);
				} catch (IOException e) {
					// An IOException while reading the body is printed and turned into a null
					// result, so the listener still hears back on this path.
					e.printStackTrace();
					httpResultListener.httpResult(null);
				}

			}
		});
    }


    /**
     * Posts a raw JSON string as the request body. Utils.createJson wraps the string for the
     * PostForJson service call. There is no empty-input branch here, unlike the map-based methods.
     */
    public static <T> void httpPostActionForJosn(final String module, String Json, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
        if (isLog){
            Log.d("http", "map:" + Json.toString());
        }
        // The response handling below matches httpPostAction: parse into tclass on success, null
        // to the listener on error or read failure.
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(StudyHouseKeeperApp.getInstance().getMyAPIInstance().PostForJson(module,  Utils.createJson(Json)), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().getApplicationContext()) {
            @Override
            public void onError(Throwable throwable) {
                if(isLog)
                    Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
                httpResultListener.httpResult(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    if(isLog)
                        Log.d("http", "responseBody:" + jstr);
                    Gson gson = new Gson();
                    T t = gson.fromJson(jstr, tclass);
                    httpResultListener.httpResult(t);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpResultListener.httpResult(null);
                }
            }
        });
    }

    /**
     * Sends a GET with the same rule as the POST variant: a non-null map is required, and an empty
     * map selects Get(module) while any entry selects Get(module, map).
     */
    public static <T> void httpGetAction(final String module, Map<String,String> map, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
        if (isLog){
            Log.d("http", "map:" + map.toString());
        }
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(map.size() == 0 ? StudyHouseKeeperApp.getInstance().getMyAPIInstance().Get(module):StudyHouseKeeperApp.getInstance().getMyAPIInstance().Get(module,map), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().getApplicationContext()) {
            @Override
            public void onError(Throwable throwable) {
                if(isLog)
                    Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
                httpResultListener.httpResult(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    if(isLog)
                        Log.d("http", "responseBody:" + jstr);
                    Gson gson = new Gson();
                    T t = gson.fromJson(jstr, tclass);
                    // Logs the object Gson built, which helps spot fields that did not map onto
                    // tclass.
                    if(isLog)
                        Log.d("http", "T == " +t);
                    httpResultListener.httpResult(t);
                } catch (IOException e) {
                    if(isLog)
                        Log.d("mjm", "error:" + e);
                    e.printStackTrace();
                    httpResultListener.httpResult(null);
                }

            }
        });
    }

    /**
     * Sends a DELETE. An empty map selects Delete(module) and a non-empty one selects
     * Delete(module, map), so the map must not be null.
     */
    public static <T> void httpDeleteAction(final String module, Map<String,String> map, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
        if (isLog){
            Log.d("http", "map:" + map.toString());
        }
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(map.size() == 0 ? StudyHouseKeeperApp.getInstance().getMyAPIInstance().Delete(module):StudyHouseKeeperApp.getInstance().getMyAPIInstance().Delete(module,map), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().getApplicationContext()) {
            @Override
            public void onError(Throwable throwable) {
                if(isLog)
                    Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
                httpResultListener.httpResult(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    if(isLog)
                        Log.d("http", "responseBody:" + jstr);
                    Gson gson = new Gson();
                    T t = gson.fromJson(jstr, tclass);
                    httpResultListener.httpResult(t);
                } catch (IOException e) {
                    if(isLog)
                        Log.d("mjm", "error:" + e);
                    e.printStackTrace();
                    httpResultListener.httpResult(null);
                }

            }
        });
    }

    /**
     * Sends a PUT, choosing Put(module) for an empty map and Put(module, map) otherwise. Results
     * and failures reach the listener the same way as in the other methods.
     */
    public static <T> void httpPutAction(final String module, Map<String,String> map, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
        if (isLog){
            Log.d("http", "map:" + map.toString());
        }
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(map.size() == 0 ? StudyHouseKeeperApp.getInstance().getMyAPIInstance().Put(module):StudyHouseKeeperApp.getInstance().getMyAPIInstance().Put(module,map), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().getApplicationContext()) {
            @Override
            public void onError(Throwable throwable) {
                if(isLog)
                    Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
                httpResultListener.httpResult(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    if(isLog)
                        Log.d("http", "responseBody:" + jstr);
                    Gson gson = new Gson();
                    T t = gson.fromJson(jstr, tclass);
                    httpResultListener.httpResult(t);
                } catch (IOException e) {
                    if(isLog)
                        Log.d("mjm", "error:" + e);
                    e.printStackTrace();
                    httpResultListener.httpResult(null);
                }

            }
        });
    }

    /**
     * Sends a PUT whose body is the JSON string wrapped by Utils.createJson. Unlike the POST JSON
     * variant, this one does not log the outgoing string.
     */
    public static <T> void httpPutActionForJson(final String module, String Json, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(StudyHouseKeeperApp.getInstance().getMyAPIInstance().PutForJson(module, Utils.createJson(Json)), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().getApplicationContext()) {
            @Override
            public void onError(Throwable throwable) {
                if(isLog)
                    Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
                httpResultListener.httpResult(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    if(isLog)
                        Log.d("http", "responseBody:" + jstr);
                    Gson gson = new Gson();
                    T t = gson.fromJson(jstr, tclass);
                    httpResultListener.httpResult(t);
                } catch (IOException e) {
                    if(isLog)
                        Log.d("mjm", "error:" + e);
                    e.printStackTrace();
                    httpResultListener.httpResult(null);
                }

            }
        });
    }

    /**
     * Uploads one image through upLoadImageSimple. imagePath must not be null, since new File
     * throws on a null path. The file is wrapped by Utils.createImage before the call is built.
     */
    public static <T> void httpFormPostActionSimple(final String module, String imagePath, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(StudyHouseKeeperApp.getInstance().getMyAPIInstance().upLoadImageSimple(module, Utils.createImage(new File(imagePath))), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().
												getApplicationContext()) {
            @Override
            public void onError(Throwable throwable) {
                // On failure this method prints the stack trace instead of logging the module
                // name. The listener still receives null.
                if(isLog)
                    throwable.printStackTrace();
                httpResultListener.httpResult(null);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    if(isLog)
                        Log.d("http", "responseBody:" + jstr);
                    Gson gson = new Gson();
                    T t = gson.fromJson(jstr, tclass);
                    httpResultListener.httpResult(t);
                } catch (IOException e) {
                    if(isLog)
                        Log.e("mjm", "error:"+e);
                    e.printStackTrace();
                    httpResultListener.httpResult(null);
                }
            }
        });
    }

    /**
     * Uploads one image like httpFormPostActionSimple, but through the upLoadImage service method.
     * The parsing and null-on-failure handling are the same.
     */
    public static <T> void httpFormPostAction(final String module, String imagePath, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(StudyHouseKeeperApp.getInstance().getMyAPIInstance().upLoadImage(module, Utils.createImage(new File(imagePath))), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().
				getApplicationContext()) {
			@Override
			public void onError(Throwable throwable) {
				if(isLog)
					Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
				httpResultListener.httpResult(null);
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String jstr = new String(responseBody.bytes());
					if(isLog)
						Log.d("http", "responseBody:" + jstr);
					Gson gson = new Gson();
					T t = gson.fromJson(jstr, tclass);
					httpResultListener.httpResult(t);
				} catch (IOException e) {
					if(isLog)
						Log.d("mjm", "error:"+e);
					e.printStackTrace();
					httpResultListener.httpResult(null);
				}
			}
		});
    }

    /**
     * Sends a multipart form with three text parts, adding the image only when a path is given.
     * Each text value is wrapped by Utils.createFile. The arguments go to the service in the order
     * description, name, is_open, which differs from this method's own parameter order.
     */
    public static <T> void httpFormPostAction(final String module, String imagePath, String name, String description, String is_open, final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
		// TextUtils.isEmpty treats null and "" alike, so both send the form without a file.
		// Example: imagePath "" uses upLoadNoImage with three parts, while a real path uses
		// upLoadImage2 with four.
		if (!TextUtils.isEmpty(imagePath)){
			StudyHouseKeeperApp.getInstance().getNovateInstance().call
					(StudyHouseKeeperApp.getInstance().getMyAPIInstance().
							upLoadImage2(module
									, Utils.createImage(new File(imagePath))
									, Utils.createFile(description)
									, Utils.createFile(name)
									, Utils.createFile(is_open)
							)
							, new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().
							getApplicationContext()) {
						@Override
						public void onError(Throwable throwable) {
							if(isLog)
								Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
							httpResultListener.httpResult(null);
						}

						@Override
						public void onNext(ResponseBody responseBody) {
							try {
								String jstr = new String(responseBody.bytes());
								if(isLog)
									Log.d("http", "responseBody:" + jstr);
								Gson gson = new Gson();
								T t = gson.fromJson(jstr, tclass);
								httpResultListener.httpResult(t);
							} catch (IOException e) {
								if(isLog)
									Log.d("mjm", "error:"+e);
								e.printStackTrace();
								httpResultListener.httpResult(null);
							}
						}
					});
		}else {

        // No-image branch: it sends only the three wrapped text parts, and its callbacks report
        // results exactly as in the image branch.
        StudyHouseKeeperApp.getInstance().getNovateInstance().call(StudyHouseKeeperApp.getInstance().getMyAPIInstance().upLoadNoImage(module, Utils.createFile(description),Utils.createFile(name),Utils.createFile(is_open)), new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().
				getApplicationContext()) {
			@Override
			public void onError(Throwable throwable) {
				if(isLog)
					Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
				httpResultListener.httpResult(null);
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String jstr = new String(responseBody.bytes());
					if(isLog)
						Log.d("http", "responseBody:" + jstr);
					Gson gson = new Gson();
					T t = gson.fromJson(jstr, tclass);
					httpResultListener.httpResult(t);
				} catch (IOException e) {
					if(isLog)
						Log.d("mjm", "error:"+e);
					e.printStackTrace();
					httpResultListener.httpResult(null);
				}
			}
		});
		}
    }

    /**
     * Sends a multipart add-book form: the image plus ten text fields, each wrapped by
     * Utils.createFile. Their order must match the upLoadImageAddBook parameters.
     */
    public static <T> void httpFormPostActionAddBook(final String module, String imagePath, String title, String author,String isbn,
													 String publisher,String pubdate, String pages, String price, String summary, String category_id, String translator,
													 final Class<T> tclass, final NovateHttp.HttpResultListener httpResultListener){
		// The request is built only when an image path is given. With a null or empty imagePath
		// the method returns without sending anything and never calls the listener.
		if (!TextUtils.isEmpty(imagePath)){
			StudyHouseKeeperApp.getInstance().getNovateInstance().call
					(StudyHouseKeeperApp.getInstance().getMyAPIInstance().
							upLoadImageAddBook(module
									, Utils.createImage(new File(imagePath))
									, Utils.createFile(title)
									, Utils.createFile(author)
									,Utils.createFile(isbn)
									,Utils.createFile(publisher)
									,Utils.createFile(pubdate)
									,Utils.createFile(pages)
                                    ,Utils.createFile(price)
                                    ,Utils.createFile(summary)
                                    ,Utils.createFile(category_id)
                                    ,Utils.createFile(translator)
							)
							, new BaseSubscriber<ResponseBody>(StudyHouseKeeperApp.getInstance().
							getApplicationContext()) {
						@Override
						public void onError(Throwable throwable) {
							if(isLog)
								Log.d("http", "mjmThrowable:" + module+throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
							httpResultListener.httpResult(null);
						}

						@Override
						public void onNext(ResponseBody responseBody) {
							try {
								String jstr = new String(responseBody.bytes());
								if(isLog)
									Log.d("http", "responseBody:" + jstr);
								Gson gson = new Gson();
								T t = gson.fromJson(jstr, tclass);
								httpResultListener.httpResult(t);
							} catch (IOException e) {
								if(isLog)
									Log.d("mjm", "error:"+e);
								e.printStackTrace();
								httpResultListener.httpResult(null);
							}
						}
					});
		}
    }


    /**
     * Downloads urlFile into savePath under the file name name, passing null as the first download
     * argument. There is no listener, so callers cannot learn the outcome. Success and failure are
     * only written to the log, whatever isLog holds.
     */
    public static <T> void httpDownloadAction( String urlFile, String savePath, String name){
        StudyHouseKeeperApp.getInstance().getNovateInstance().download(null,urlFile, savePath, name, new DownLoadCallBack() {
            @Override
            public void onError(Throwable throwable) {
                // Download failures are logged unconditionally with the cause, message and code,
                // and nothing else is done with them.
                Log.d("http", "mjmThrowable:" +throwable.getCause() + throwable.getMessage() + throwable.toString() + throwable.getCode());
            }

            @Override
            public void onSucess(String key, String path, String name, long fileSize) {

                // On success the key, saved path, file name and size in bytes are logged, each on
                // its own line.
                Log.d("mjm","key:"+key);
                Log.d("mjm","path:"+path);
                Log.d("mjm","name:"+name);
                Log.d("mjm","fileSize:"+fileSize);
            }
        });
    }
}
