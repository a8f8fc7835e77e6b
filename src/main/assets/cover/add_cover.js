/* Puts the music's cover picture (a local file path or URL; empty: none) before the first staff page. */
function add_cover(url) {
    if (!url || document.getElementById('cover')) return;
    var img = document.createElement('img');
    img.id = 'cover';
    img.src = url.indexOf('/') == 0 ? 'file://' + url : url;
    img.style.display = 'block';
    img.style.width = '100%';
    document.body.insertBefore(img, document.body.firstChild);
}
