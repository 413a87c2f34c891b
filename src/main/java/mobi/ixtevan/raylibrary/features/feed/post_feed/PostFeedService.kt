package mobi.ixtevan.raylibrary.features.feed.post_feed

import com.google.gson.JsonObject
import io.reactivex.Single
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import retrofit2.http.Body
import retrofit2.http.POST

interface PostFeedService {

    /**
     * Body: {"domain_id", "body"}. Returns the new post.
     */
    @POST("v1/Feed/CreatePost")
    fun createPost(@Body payload: JsonObject): Single<Feed>

    /**
     * Body: {"domain_id", "id", "body"}. Only the author may edit; returns the updated post.
     */
    @POST("v1/Feed/UpdatePost")
    fun updatePost(@Body payload: JsonObject): Single<Feed>
}
