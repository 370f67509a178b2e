package com.dravovel.high5.aui.auth
