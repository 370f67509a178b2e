package com.dravovel.high5.aui

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import java.io.IOException
import java.util.concurrent.Executors

/** Runs Drive and Storage Access Framework calls off the main thread and hands back Tasks. */
class DriveServiceHelper(private val driveService: Drive) {
    private val executor = Executors.newSingleThreadExecutor()

    /** Uploads a plain-text file; the Task's value tells whether Drive gave it an id. */
    fun createFile(name: String, content: String): Task<Boolean> = Tasks.call(executor) {
        val metadata = File().setName(name).setMimeType("text/plain")
        val file = driveService.files().create(metadata, ByteArrayContent.fromString("text/plain", content)).execute()
        file.id != null
    }

    fun createFilePickerIntent(): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")

    /** Reads the picked document's display name and text. */
    fun openFileUsingStorageAccessFramework(contentResolver: ContentResolver, uri: Uri): Task<Pair<String, String>> =
        Tasks.call(executor) {
            val name = contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
            } ?: uri.lastPathSegment.orEmpty()
            val content = contentResolver.openInputStream(uri)?.use { it.reader().readText() }
                ?: throw IOException("Cannot open $uri")
            Pair(name, content)
        }
}
