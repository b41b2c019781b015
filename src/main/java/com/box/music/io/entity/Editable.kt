/*
 * Marks an entity whose selection state is held in checked.
 */
package com.box.music.io.entity

interface Editable {
    var checked : Boolean
}
