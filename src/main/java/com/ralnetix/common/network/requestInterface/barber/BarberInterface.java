/*
 * Declares synchronous Retrofit calls against a REST object store. One PUT updates a barber record
 * by id, and one POST to the users path registers an account. The remaining calls update an
 * appointment and create or edit a hairstyle. Every method sends the same two fixed application id
 * and key headers, so changing credentials means editing each annotation. Retrofit returns the
 * parsed body directly and throws RetrofitError on a network or HTTP failure.
 */
package com.ralnetix.common.network.requestInterface.barber;

import com.ralnetix.common.network.entity.BaseResponse;
import com.ralnetix.common.network.entity.barber.PutTime;
import com.ralnetix.common.network.entity.wo.RegisterResponse;
import com.ralnetix.common.network.request.barber.BarberRegisterRequest;
import com.ralnetix.common.network.request.barber.CreateHairStyleRequest;
import com.ralnetix.common.network.request.barber.EditHairStyleRequest;
import com.ralnetix.common.network.request.barber.UpdateBarberRequest;

import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface BarberInterface {
    //update barber
    @PUT("/1.1/classes/barber/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse updateBarber(@Path("id") String objectId,
                              @Body UpdateBarberRequest.Barber objectBody);


    //register
    @POST("/1.1/users")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    RegisterResponse postBarberRegister(@Body BarberRegisterRequest.BarberRegisterBody barberRegisterBody);

    /**
     * Writes a PutTime body onto the appointment object with the given id, not onto a barber, and
     * reads the reply as a generic BaseResponse.
     */
    @PUT("/1.1/classes/appointment/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse putTime(@Path("id") String objectId,
                         @Body PutTime objectBody);

    /**
     * Takes no id, unlike editHairStyle, because it posts to the hairstyle collection rather than
     * to one object's path.
     */
    @POST("/1.1/classes/hairstyle")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse createHairStyle(@Body CreateHairStyleRequest.HairStyle objectBody);

    /**
     * Changes the existing hairstyle object named by the id in the path, using the edit request's
     * own HairStyle body type.
     */
    @PUT("/1.1/classes/hairstyle/{id}")
    @Headers({"X-AVOSCloud-Application-Id:" + "YOUR_AVOS_APP_ID", "X-AVOSCloud-Application-Key:" + "YOUR_AVOS_APP_KEY"})
    BaseResponse editHairStyle(@Path("id") String objectId,
                               @Body EditHairStyleRequest.HairStyle objectBody);
}
