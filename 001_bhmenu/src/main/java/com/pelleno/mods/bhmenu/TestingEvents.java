/*
 * Subscribes a static handler for GuiScreenEvent.InitGuiEvent on the Forge event bus for the
 * bhmenu mod. A private helper asks FML for the GUI factory of the mod container that Loader
 * reports as active. It then shows the config screen that factory creates over the event's screen.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.client.screen.PressableButton;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * @see ModConfigGuiFactory
 */
@Mod.EventBusSubscriber(modid = "bhmenu")
public class TestingEvents {

	@SubscribeEvent
	public static void addConfigButtonToMainScreen(GuiScreenEvent.InitGuiEvent event) {
	}

	private static void openConfigGui(GuiScreenEvent.InitGuiEvent event, PressableButton b) {
		// open on click.
		Minecraft.func_71410_x().func_147108_a(FMLClientHandler.instance().getGuiFactoryFor(Loader.instance().activeModContainer()).createConfigGui(event.getGui()));
	}

}
