// Stand-in for current Minecraft's RenderPipelines: the pipeline is only named in the drawing record.
package net.minecraft.client.renderer;

public class RenderPipelines {
    /**
     * A string here; the game's field is a RenderPipeline.
     */
    public static final String GUI_TEXTURED = "gui_textured";
}
