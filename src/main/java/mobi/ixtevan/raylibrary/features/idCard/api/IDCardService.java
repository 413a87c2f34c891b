package mobi.ixtevan.raylibrary.features.idCard.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The More tab asks for the same card through MoreService, with the same path.
 */
public interface IDCardService {

    @GET("v1/IDCard/GetIDCard")
    Single<IDCardResponse> getIDCard(@Query("user_id") String userId);
}
