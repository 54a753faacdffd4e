/*
 * Declares the Retrofit endpoints used for raw HTTP calls. Every method takes its target through
 * @Url, so the caller supplies the path or full URL. Every method returns an RxJava Observable of
 * the unparsed ResponseBody, which leaves decoding to the caller. The interface groups multipart
 * image uploads, plain and map-parameter GET, POST, PUT and DELETE, and POST/PUT variants that
 * take a prebuilt request body.
 */
package com.calnerix.studyhousekeeper.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface MyAPI {
    /**
     * 上传头像
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadImage(@Url String url, @Part("avatar\"; filename=\"image.jpg") RequestBody image);

    /**
     * 添加书籍
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadImageAddBook(@Url String url, @Part("img\"; filename=\"image.jpg") RequestBody image,
                                                @Part("title") RequestBody title,
                                                @Part("author") RequestBody author,
                                                @Part("isbn") RequestBody isbn,
                                                @Part("publisher") RequestBody publisher,
                                                @Part("pubdate") RequestBody pubdate,
                                                @Part("pages") RequestBody pages,
                                                @Part("price") RequestBody price,
                                                @Part("summary") RequestBody summary,
                                                @Part("category_id") RequestBody category_id,
                                                @Part("translator") RequestBody translator);

    /**
     * 添加组合详情
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadImage2(@Url String url, @Part("img\"; filename=\"image.jpg") RequestBody image,
                                          @Part("description") RequestBody description,
                                          @Part("name") RequestBody name,
                                          @Part("is_open") RequestBody is_open);

    /**
     * 上传图片
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadImageSimple(@Url String url, @Part("img\"; filename=\"image.jpg") RequestBody image);

    /**
     * 添加组合详情
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadNoImage(@Url String url, @Part("description") RequestBody description, @Part("name") RequestBody name, @Part("is_open") RequestBody is_open);

    /**
     * get方法
     */
    @GET
    Observable<ResponseBody> Get(@Url String url);

    /**
     * get 方法 查询参数
     */
    @GET
    Observable<ResponseBody> Get(@Url String url, @QueryMap Map<String, String> map);

    /**
     * post方法
     */
    @POST
    Observable<ResponseBody> Post(@Url String url);


    /**
     * post 方法 json参数
     */
    @POST
    Observable<ResponseBody> Post(@Url String url, @Body Map<String, String> map);


    /**
     * put 方法
     */
    @PUT
    Observable<ResponseBody> Put(@Url String url);


    /**
     * put 方法 json参数
     */
    @PUT
    Observable<ResponseBody> Put(@Url String url, @Body Map<String, String> map);


    /**
     * delete 方法 json参数
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> Delete(@Url String url, @Body Map<String, String> map);

    /**
     * delete 方法
     */
    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> Delete(@Url String url);

    /**
     * post 方法 json参数
     */
    @POST
    Observable<ResponseBody> PostForJson(@Url String url, @Body RequestBody body);


    /**
     * put 方法 json参数
     */
    @PUT
    Observable<ResponseBody> PutForJson(@Url String url, @Body RequestBody body);

}
