/*
 * Kit kinds; each name keys its config section and menu book.
 */
package me.SysaRia.GameTypes;

public enum KitType {
	NODEBUFF, DEBUFF, ARCHER, IRONAXE, VANILLA, GAPPLE, NOENCHANTS, IRON, SOUPHARDCORE, SOUPREFILL, MCSG, UHC, ADVUHC, BUILDUHC;
}
