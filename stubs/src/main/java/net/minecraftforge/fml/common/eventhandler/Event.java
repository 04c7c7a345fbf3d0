// Stand-in for Forge 1.12.2's base event class.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be canceled here, unlike Forge, which throws for an event that is not
     * cancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
