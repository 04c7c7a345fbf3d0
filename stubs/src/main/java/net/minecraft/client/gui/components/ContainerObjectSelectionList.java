// Stand-in for current Minecraft's ContainerObjectSelectionList: a list whose rows hold widgets; a click goes to the row's widget under it, which takes focus and the keys.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        private GuiEventListener focused;

        @Override
        public abstract List<? extends GuiEventListener> children();

        /**
         * Never called in this stub; Minecraft reads it to narrate the row's widgets.
         */
        public abstract List<? extends NarratableEntry> narratables();

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
            for (GuiEventListener child : List.copyOf(children())) {
                if (child.mouseClicked(event, doubled)) {
                    setFocused(false);
                    focused = child;
                    child.setFocused(true);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean keyPressed(int key) {
            return focused != null && focused.keyPressed(key);
        }

        @Override
        public boolean charTyped(char c) {
            return focused != null && focused.charTyped(c);
        }

        @Override
        public void setFocused(boolean focused) {
            if (!focused && this.focused != null) this.focused.setFocused(false);
        }
    }
}
