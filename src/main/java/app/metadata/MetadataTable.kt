package app.metadata

import java.nio.ByteBuffer

/** A flatbuffer table read from a font's emoji metadata: its buffer, position and vtable. */
class MetadataTable {
    var buffer: ByteBuffer? = null
    var position: Int = 0
    var vtableStart: Int = 0
    var vtableSize: Short = 0
}
