// Stand-in for AndroidAutoSize's me.jessyan.autosize.unit.UnitsManager (which units are adapted).
package me.jessyan.autosize.unit

class UnitsManager {
    var supportDP = true
    var supportSP = true
    var supportSubunits = Subunits.NONE
}
