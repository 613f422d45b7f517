// Stand-in for the Fabric loader's side of the game a class belongs to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
