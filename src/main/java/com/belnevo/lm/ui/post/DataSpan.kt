/*
 * An empty marker interface that InsetTopic implements to tag its spans.
 */
package com.belnevo.lm.ui.post

interface DataSpan {}
