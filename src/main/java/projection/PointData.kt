package projection

import mesh.ShapeData

/** One decoded projection mesh frame: the parts it is drawn from. */
class PointData(val parts: Array<ShapeData?>)
