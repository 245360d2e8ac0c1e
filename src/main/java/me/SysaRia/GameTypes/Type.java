/*
 * Five match categories, declared with no behaviour of their own.
 */
package me.SysaRia.GameTypes;

public enum Type {
	TEAM, SOLO, TEAMFFA, TEAMFIGHT, TEAMDUEL;
}
