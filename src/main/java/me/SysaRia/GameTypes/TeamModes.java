/*
 * Team match modes; the party menus pass FFA or SPLITPARTY on.
 */
package me.SysaRia.GameTypes;

public enum TeamModes {
	FFA, SPLITPARTY, PARTYDUEL;

}
