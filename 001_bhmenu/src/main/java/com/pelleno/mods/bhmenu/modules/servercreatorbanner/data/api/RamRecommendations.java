/*
 * Maps inclusive player-count ranges to RAM values and looks up the value for a given player count
 * by scanning the ranges in list order.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import java.util.List;

public class RamRecommendations {

	public final List<RamData> ramData;

	public RamRecommendations(List<RamData> ramData) {
		this.ramData = ramData;
	}

	/**
	 * The first range containing players wins, so overlaps resolve by list order; with ranges 1-10
	 * and 11-20, a count of 25 returns -1.
	 */
	public int getRamForPlayers(int players) {
		for (RamData data : ramData) {
			if (players >= data.from && players <= data.to) {
				return data.ram;
			}
		}
		return -1;
	}

	@Override
	public String toString() {
		return "RamRecommendations{" +
				"ramData=" + ramData +
				'}';
	}

	public static class RamData {
		public final int from;
		public final int to;
		public final int ram;

		public RamData(int from, int to, int ram) {
			this.from = from;
			this.to = to;
			this.ram = ram;
		}

		@Override
		public String toString() {
			return "PlayerRamData{" +
					"from=" + from +
					", to=" + to +
					", ram=" + ram +
					'}';
		}
	}

}
