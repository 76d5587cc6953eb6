// Stand-in for the game's vertex format.
package net.minecraft.client.renderer.vertex;

/**
 * Empty here, while the game's class lists the vertex elements.
 */
public class VertexFormat {
}
