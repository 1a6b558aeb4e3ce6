// Stand-in for the encoders' protobuf enum under the shrunk name this tree uses (not the real SDK).
package proto

interface ProtoEnum {
    fun getNumber(): Int
}
