/*
 * Declares the Retrofit endpoints relative to the base URL set in HttpManager. Each returns an
 * RxJava Observable of the raw Response, so callers can check the status code themselves.
 */
package th.co.torlatro.gratia.manager

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import th.co.torlatro.gratia.gratia.model.GratiaPagerModel
import th.co.torlatro.gratia.kuhlmann.model.Category
import th.co.torlatro.gratia.kuhlmann.model.PagerModel

interface ApiService{

    @GET("public/category/findAll")
    fun getAllCategory(): Observable<Response<List<Category>>>

    /**
     * Path segments are filled from the arguments; for example, category "a" and page 2 request
     * public/kuhlmann/product/find/a/2.
     */
    @GET("public/kuhlmann/product/find/{category}/{page}")
    fun getKuhlmanList(@Path("category")category:String,@Path("page")page:Int): Observable<Response<PagerModel>>

    @GET("public/kuhlmann/product/find/{category}/{subcategory}/{page}")
    fun getKulmanListFromSubCat(@Path("category")category: String, @Path("subcategory") subcategory: String, @Path("page")page: Int): Observable<Response<PagerModel>>

    @GET("public/gratia/product/findAll/{page}")
    fun getGratiaListAll(@Path("page")page:Int): Observable<Response<GratiaPagerModel>>

    /**
     * View endpoints return no body, so the type is Void.
     */
    @POST("public/gratia/view/{id}")
    fun callGratiaView(@Path("id") id: String): Observable<Response<Void>>

    @POST("public/kuhlmann/view/{id}")
    fun callKuhlmanView(@Path("id") id: String): Observable<Response<Void>>
}
