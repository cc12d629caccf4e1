/*
 * Fetches categories and paged product lists from the HTTP service, exposes them as LiveData, and
 * records product views. Each call builds a fresh HttpManager, runs the request on the IO
 * scheduler and delivers the body on the main thread. Responses that are not 2xx are turned into
 * errors that show a Toast. Only the category list is cached; the product calls return a new
 * LiveData every time.
 */
package th.co.torlatro.gratia.kuhlmann.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Log
import android.widget.Toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import th.co.torlatro.gratia.kuhlmann.model.Category
import th.co.torlatro.gratia.kuhlmann.model.PagerModel
import th.co.torlatro.gratia.manager.HttpManager

class KuhlmanViewModel : ViewModel() {

    /**
     * Null until the first getAllCategories call; after that the same instance is always returned,
     * even if the first request failed, so a failed load is never retried.
     */
    private var liveData: MutableLiveData<List<Category>>? = null

    // Categories are requested only once and then served from the cached LiveData
    fun getAllCategories(context: Context): LiveData<List<Category>> {
        if (liveData==null){
            liveData = MutableLiveData()
            HttpManager(context).service
                    .getAllCategory()
                    .map { response -> if (response.isSuccessful) response else throw HttpException(response) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        liveData?.value = response.body()
                    },{ error ->
                        Toast.makeText(context,"Cannot load"+error.message,Toast.LENGTH_SHORT).show()
                    })
        }

        return liveData as MutableLiveData<List<Category>>
    }

    /**
     * Each call starts a new request and returns a new LiveData, so a caller paging through
     * results observes one LiveData per page; a failed request leaves it without a value and shows
     * a Toast.
     */
    fun getKuhlmannProductAll(context: Context,category:String,page:Int): LiveData<PagerModel>{
        val productLiveData = MutableLiveData<PagerModel>()

        HttpManager(context).service
                .getKuhlmanList(category,page)
                .map { response -> if (response.isSuccessful) response else throw HttpException(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    productLiveData.value = response.body()
                },{ error ->
                    Log.d("CASHLOGS", error.toString())
                    Toast.makeText(context,error.message,Toast.LENGTH_SHORT).show()
                })

        return productLiveData
    }

    /**
     * Works like getKuhlmannProductAll but adds the subcategory to the request path.
     */
    fun getKuhlmannProductFromSubCat(context: Context, category: String, subCategory: String, page: Int): LiveData<PagerModel>{
        val productLiveData = MutableLiveData<PagerModel>()

        HttpManager(context).service
                .getKulmanListFromSubCat(category,subCategory,page)
                .map { response -> if (response.isSuccessful) response else throw HttpException(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    productLiveData.value = response.body()
                },{ error ->
                    Log.d("CASHLOGS", error.toString())
                    Toast.makeText(context,error.message,Toast.LENGTH_SHORT).show()
                })

        return productLiveData
    }

    /**
     * Fire-and-forget view count: both success and error results are ignored, and HTTP error codes
     * are not mapped to errors here.
     */
    fun callView(context: Context, productId: String) {
        HttpManager(context).service
                .callKuhlmanView(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
    }

}
