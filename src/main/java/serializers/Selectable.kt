/*
 * An item that a list can mark as chosen; seasons, speeds, menu entries and titles implement it.
 */
package serializers

interface Selectable {
    var isSelected: Boolean
}
