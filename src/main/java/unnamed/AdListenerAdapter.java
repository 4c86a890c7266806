/*
 * Connects FunnyAdListener to an AdHost: created and updated ad views both get the host's current
 * content, and the item count is read from the host's itemCount field. No effect list is supplied.
 */
package unnamed;

import com.obrobex.funnyad.core.FunnyAdListener;
import com.obrobex.funnyad.core.FunnyAdView;
import com.obrobex.funnyad.effects.Effect;

import java.util.List;

class AdListenerAdapter implements FunnyAdListener {
    final AdHost host;

    AdListenerAdapter(AdHost host) {
        this.host = host;
    }

    @Override
    public void onViewCreated(FunnyAdView view) {
        view.setContent(this.host.getContent());
    }

    @Override
    public void onViewUpdated(FunnyAdView view) {
        view.setContent(this.host.getContent());
    }

    @Override
    public int getItemCount() {
        return this.host.itemCount;
    }

    @Override
    public List<Effect> getEffects() {
        return null;
    }
}
