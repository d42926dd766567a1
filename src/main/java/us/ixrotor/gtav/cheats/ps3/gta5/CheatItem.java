/*
 * Pairs a cheat's display name with its button code string, returned unchanged by the getters.
 */
package us.ixrotor.gtav.cheats.ps3.gta5;

public class CheatItem {

	public CheatItem(String name, String code) {

		this.name = name;
		this.code = code;

	}

	String name;
	String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

}
