/*
 * Edits or creates a feed post from one text field. preGUI reads the post to edit, if any, and GUI
 * wires the field and button. save checks the text, sends a create or an update request with the
 * active domain, and on success hands the reply to the static callback and closes. While the
 * request runs the form is locked, and a failure unlocks it for another try.
 */
package mobi.ixtevan.raylibrary.features.feed.post_feed

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.RayBaseActivity
import mobi.ixtevan.raylibrary.customviews.LoaderView
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.di.module.ApiModule_ProvideRetrofitFactory
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * Writes a new feed post, or edits the text of the post given as ARG_FEED. The saved post goes to
 * the static callback, which the opening screen sets just before starting this one.
 */
class PostFeedActivity : RayBaseActivity() {

    companion object {
        const val ARG_FEED = "ARG_FEED"

        /**
         * Called once with the saved post; cleared afterwards and when the screen closes unsaved.
         */
        @JvmStatic
        var callback: ((Feed?) -> Unit)? = null
    }

    private val disposable = CompositeDisposable()

    /**
     * Built from the app's client and Gson exactly as the injected Retrofit is, since the feed
     * feature has no component of its own.
     */
    private val service: PostFeedService by lazy {
        // The service is lazy, so Retrofit is built only on the first save.
        ApiModule_ProvideRetrofitFactory.provideRetrofit(App.getAppComponent().httpClient(), App.getAppComponent().customGson())
            .create(PostFeedService::class.java)
    }

    private var editedFeed: Feed? = null
    private lateinit var bodyInputLayout: TextInputLayout
    private lateinit var bodyEditText: TextInputEditText
    private lateinit var postButton: Button
    private lateinit var loader: LoaderView

    override fun getContentView(savedInstanceState: Bundle?): Int = R.layout.activity_post_feed

    override fun preGUI(intent: Bundle?) {
        super.preGUI(intent)
        // A post in the extras switches the screen to edit mode; without one it writes a new post.
        editedFeed = getIntent().getSerializableExtra(ARG_FEED) as Feed?
    }

    /**
     * The title reads editedFeed, so it depends on preGUI having set it.
     */
    override fun toolbarConfig() = ToolbarConfig(
        if (editedFeed != null) R.string.feed__edit_post else R.string.feed__new_post, RayToolbar.Type.MAIN, true)

    override fun GUI(intent: Bundle?) {
        super.GUI(intent)
        bodyInputLayout = findViewById<TextInputLayout>(R.id.body_input_layout)!!
        bodyEditText = findViewById<TextInputEditText>(R.id.body_edit_text)!!
        postButton = findViewById<Button>(R.id.post_button)!!
        loader = findViewById<LoaderView>(R.id.loader)!!
        // The body is prefilled only when the bundle passed to GUI is null; otherwise the field
        // keeps its current text.
        if (intent == null) {
            bodyEditText.setText(editedFeed?.body ?: "")
        }
        postButton.setText(if (editedFeed != null) R.string.save else R.string.feed__post)
        postButton.setOnClickListener { save() }
        setLoading(false)
    }

    private fun save() {
        // Surrounding whitespace is cut, so "  hi " is sent as "hi", and text made only of spaces
        // counts as empty.
        val body = bodyEditText.text?.toString()?.trim().orEmpty()
        if (body.isEmpty()) {
            bodyInputLayout.error = getString(R.string.feed__empty_post)
            return
        }
        bodyInputLayout.error = null
        S.hideKeyboardNew(this, bodyEditText)
        val payload = JsonObject().apply {
            addProperty("domain_id", DomainManager.getActiveDomainId())
            addProperty("body", body)
            // The id is sent only when editing, alongside the choice of updatePost.
            editedFeed?.let { addProperty("id", it.id) }
        }
        val request = if (editedFeed != null) service.updatePost(payload) else service.createPost(payload)
        // The form is locked during the request, so a second tap can't send a second post.
        setLoading(true)
        disposable.add(request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : SingleApiWrapper<Feed>(null) {
                override fun onApiSuccess(response: Feed) {
                    // The callback is nulled after one call, so it runs at most once for each
                    // opening.
                    callback?.invoke(response)
                    callback = null
                    finish()
                }

                override fun onApiError() {
                    super.onApiError()
                    // A failure unlocks the form so the user can try again.
                    setLoading(false)
                    showMessage(R.string.error_again)
                }
            }))
    }

    private fun setLoading(isLoading: Boolean) {
        loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        postButton.isEnabled = !isLoading
        bodyEditText.isEnabled = !isLoading
    }

    override fun onDestroy() {
        disposable.clear()
        // When the activity is recreated rather than finishing, the callback is kept so it can
        // still deliver.
        if (isFinishing) {
            callback = null
        }
        super.onDestroy()
    }
}
