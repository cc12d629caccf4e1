package th.co.torlatro.gratia.gratia.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import th.co.torlatro.gratia.gratia.model.GratiaPagerModel
import th.co.torlatro.gratia.manager.HttpManager

class GratiaViewModel: ViewModel() {
    /**
     * Each call starts a new request and returns a new LiveData. It stays empty until the response
     * arrives, and on error (an error answer included) nothing is posted, only logged.
     */
    fun getGratiaAllProduct(context: Context, page: Int): LiveData<GratiaPagerModel> {
        val pagerProduct = MutableLiveData<GratiaPagerModel>()

        HttpManager(context).service.getGratiaListAll(page)
            .map { response -> if (response.isSuccessful) response else throw HttpException(response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { body ->
                    pagerProduct.value = body.body()
                },
                { t -> Log.d("CASHLOGS", t.toString())}
            )

        return pagerProduct
    }

    /**
     * The response, or a failure, is ignored; only the request itself matters.
     */
    fun callView(context: Context, productId: String) {
        HttpManager(context).service.callGratiaView(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
    }
}
