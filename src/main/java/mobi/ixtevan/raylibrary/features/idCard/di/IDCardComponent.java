/*
 * Dagger subcomponent under FeatureScope that builds the ID card feature from IDCardModule and
 * injects IDCardFragment; instances come from its Factory.
 */
package mobi.ixtevan.raylibrary.features.idCard.di;

import dagger.Subcomponent;

import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardFragment;

@FeatureScope
@Subcomponent(modules = IDCardModule.class)
public interface IDCardComponent {

    @Subcomponent.Factory
    interface Factory {
        IDCardComponent create();
    }

    void inject(IDCardFragment target);

}
