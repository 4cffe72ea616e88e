package mesh

/** One part of a decoded projection mesh: its id, vertex and texture coordinates, and draw mode. */
class ShapeData(val id: Int, val vertices: FloatArray, val textureCoords: FloatArray, val mode: Int)
