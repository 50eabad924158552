/*
 * Declares the Retrofit endpoints for addresses (list, save and delete), each returning an RxJava
 * Observable of Data.
 */
package cn.dortanor.module.main.http.interfaces;

import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.main.bean.Address;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAddressApi {
    // 常用地址相关Api
    @POST("https://api.school-portal.example/ajax/myaddresslist.do")
    Observable<Data<List<Address>>> getMyAddressList();

    /**
     * Every argument is sent as a URL query parameter, not as a request body, even though the
     * method is POST; Retrofit leaves out any parameter whose value is null.
     */
    @POST("https://api.school-portal.example/ajax/myaddressedit.do")
    Observable<Data> saveMyAddress(@Query("addressid") String addressid, @Query("provinceid") String provinceid, @Query("areaid") String areaid, @Query("subareaid") String subareaid,
                                   @Query("address") String address, @Query("name") String name, @Query("telephone") String telephone, @Query("isdefault") String isdefault);

    @POST("https://api.school-portal.example/ajax/myaddressdel.do")
    Observable<Data> deleteMyAddress(@Query("addressid") String addressid);
}
