package app.picker

/** Plays a picked video in the selector's preview. */
class VideoPlayerEngine : com.luck.picture.lib.engine.VideoPlayerEngine

/** Crops a picked image; the selector skips it for the mime types given to setSkipCropMimeType. */
class CropEngine : com.luck.picture.lib.engine.CropFileEngine

/** Copies a picked file into the app's sandbox so it can be read by path. */
class SandboxFileEngine : com.luck.picture.lib.engine.UriToFileTransformEngine
