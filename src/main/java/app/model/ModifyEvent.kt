/*
 * Event posted by ErrorHandler after clearing the user; flag defaults to "Modify".
 */
package app.model

class ModifyEvent(var flag:String = "Modify" )
