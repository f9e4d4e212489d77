package stubs_placeholder; class P {}
