package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer;

import android.view.ViewGroup;

import java.util.List;

import br.com.norrorex.makaduevento.base.BaseActivityViewContract;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal;

/**
 * View side of the side menu. Declared in Java so that the presenter's view.root and the
 * fragment's getRoot() override name the same member.
 */
public interface HamburguerViewContract extends BaseActivityViewContract<HamburguerPresenterContract> {
    ViewGroup getRoot();

    /**
     * Sets the institution name shown in the side menu.
     */
    void setInstitutionName(String title);

    void handleEventData(EventDTOLocal event);

    void setUserHamburguerInformation(UserLocal user);

    /**
     * HambuguerAdapter.setItems sorts by the order field, so the list need not arrive sorted
     * there.
     */
    void setAdapterContent(List<HamburguerLocal> hamburgerItems);
}
