package mobi.ixtevan.raylibrary.fragment.entity.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.`object`.Feature
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * The screen of one entity feature: a directory entry from the More tab, or the "about_us" bottom
 * tab. It shows the feature's display name as its title; as a bottom tab it has no back button.
 */
class EntityFragment : BaseFragment(), EntityContract.View {

    @Inject
    lateinit var presenter: EntityContract.Presenter

    private var entityName: String? = null
    private var entityTitle: String? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the presenter is set for the rest of the lifecycle.
        App.getAppComponent().entitiesComponent().create().inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entityName = arguments?.getString(ARG_ENTITY_NAME)
        entityTitle = arguments?.getString(ARG_ENTITY_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_entity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewStopped()
    }

    override fun toolbarConfig(): ToolbarConfig {
        val inBottomTab = entityName != null && BottomTabsHandler.get().hasFeature(entityName)
        val title = entityTitle ?: entityName?.let { Feature.getDisplayNameByName(it) } ?: ""
        return ToolbarConfig(title, if (inBottomTab) RayToolbar.Type.MAIN else RayToolbar.Type.SUB, !inBottomTab)
    }

    override fun getGAName(): String = "Entity Screen"

    companion object {
        private const val ARG_ENTITY_NAME = "arg_entity_name"
        private const val ARG_ENTITY_TITLE = "arg_entity_title"

        /**
         * The entity feature by name, e.g. "about_us"; the title is that feature's display name.
         */
        @JvmStatic
        fun newInstance(name: String): EntityFragment {
            val fragment = EntityFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ENTITY_NAME, name)
            }
            return fragment
        }

        @JvmStatic
        fun newInstance(feature: Feature): EntityFragment {
            val fragment = EntityFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ENTITY_NAME, feature.name)
                putString(ARG_ENTITY_TITLE, feature.displayName)
            }
            return fragment
        }
    }
}
