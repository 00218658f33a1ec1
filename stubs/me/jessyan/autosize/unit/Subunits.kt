// Stand-in for AndroidAutoSize's me.jessyan.autosize.unit.Subunits (the extra layout unit).
package me.jessyan.autosize.unit

enum class Subunits { NONE, PT, IN, MM }
