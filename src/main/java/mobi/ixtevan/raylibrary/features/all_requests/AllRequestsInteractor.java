/*
 * Fetches one page of submissions for the list screen from a fixed URL, chosen once at
 * construction. With an empty or null URL it builds the default endpoint from the main server URL.
 * Each request runs on the RxJava io scheduler and delivers its result on the Android main thread,
 * so subscribers can update views directly.
 */
package mobi.ixtevan.raylibrary.features.all_requests;

import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.requests.all_requests.GetAllSubmissionsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;

public class AllRequestsInteractor implements  AllRequestsContract.Interactor{

    private String requestsUrl;

    /**
     * Private so the class can only be created through the constructor that settles the URL.
     */
    private AllRequestsInteractor(){}

    public AllRequestsInteractor(String requestsUrl) {
        //if no url passed use the standard one
        if(!TextUtils.isEmpty(requestsUrl)){
            this.requestsUrl = requestsUrl;
        }else{
             // Default endpoint: the main server URL joined with the submissions path, used for
             // both null and empty input.
             this.requestsUrl = RayUrlServer.getMainUrl("2")+"Forms/GetAllSubmissions";
        }
    }

    @Override
    public Single<ApiResponse> getAllSubmissions(int count,int page) {
        // A new API access object is built per call. The io/main scheduler pair keeps the network
        // off the UI thread while the presenter's handlers still run on it.
        return new GetAllSubmissionsApiAccess()
                .getAllSubmissions(requestsUrl,count, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
